/*
 * Describes one selectable sleep factor with an id, texts, flags and a sort order. Its display
 * name comes from resolveName, which prefers a string resource named by resourceName and otherwise
 * falls back to defaultName. A second set of accessors works on the same fields under other names:
 * name reads and writes defaultName, and iconName reads and writes summary.
 */
package com.brivirel.gm.data.domain.entity;

import android.content.Context;

public class SleepFactorItem {
    private long id;
    private String title;
    private String defaultName;
    private String description;
    private boolean selected;
    private String resourceName;
    private boolean enabled;
    /**
     * Neither constructor sets this field, so it stays 0 until setOrder is called.
     */
    private int order;
    private String summary;

    public SleepFactorItem(){

    }

    /**
     * Sets every field except order.
     */
    public SleepFactorItem(long id, String title, String summary, String defaultName, String description, boolean selected, String resourceName, boolean enabled){
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.defaultName = defaultName;
        this.description = description;
        this.selected = selected;
        this.resourceName = resourceName;
        this.enabled = enabled;
    }

    /**
     * The title field is never read here. When resourceName is null the result is defaultName.
     * Otherwise the key is the app's package name, then ":string/", then resourceName, and it is
     * resolved through getIdentifier. getIdentifier returns 0 when no string matches, and
     * getString(0) then throws Resources.NotFoundException.
     */
    public static String resolveName(SleepFactorItem item, Context context){
        String title = item.defaultName;
        if(item.resourceName != null){
            String key = context.getPackageName() + ":string/" + item.resourceName;
            int id = context.getResources().getIdentifier(key, null, null);
            title = context.getString(id);
        }
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public void setOrder(int order){
        this.order = order;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public boolean isSelected(){
        return selected;
    }

    public boolean isEnabled(){
        return enabled;
    }

    // Names ListItemMapper uses: the track name and the artist line
    public String getName() {
        // Reads defaultName, the same field getDefaultName returns.
        return defaultName;
    }

    /**
     * Overwrites defaultName, so it also changes what resolveName falls back to.
     */
    public void setName(String name) {
        this.defaultName = name;
    }

    /**
     * Returns the summary field, so setSummary and setIconName overwrite each other.
     */
    public String getIconName() {
        return summary;
    }

    public void setIconName(String iconName) {
        this.summary = iconName;
    }
}
