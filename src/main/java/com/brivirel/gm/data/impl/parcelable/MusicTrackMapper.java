/*
 * Converts domain SleepFactorItem objects into MusicTrackParcelable instances by copying each of
 * their eight properties, either one item at a time or across a whole list.
 */
package com.brivirel.gm.data.impl.parcelable;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import java.util.ArrayList;
import java.util.List;

public class MusicTrackMapper {
    /**
     * A null model maps to null rather than to an empty parcelable.
     */
    public MusicTrackParcelable toParcelable(SleepFactorItem model) {
        if (model == null) {
            return null;
        }
        MusicTrackParcelable entity = new MusicTrackParcelable();
        entity.setId(model.getId());
        entity.setTitle(model.getTitle());
        entity.setSummary(model.getSummary());
        entity.setDefaultName(model.getDefaultName());
        entity.setDescription(model.getDescription());
        entity.setOrder(model.getOrder());
        entity.setSelected(model.isSelected());
        entity.setResourceName(model.getResourceName());
        return entity;
    }

    /**
     * A null list maps to null. A null element becomes a null entry in the result, so the output
     * keeps the input's size and order.
     */
    public List<MusicTrackParcelable> toParcelableList(List<SleepFactorItem> modelList) {
        if (modelList == null) {
            return null;
        }
        List<MusicTrackParcelable> entityList = new ArrayList<>(modelList.size());
        for (SleepFactorItem model : modelList) {
            MusicTrackParcelable entity = toParcelable(model);
            entityList.add(entity);
        }
        return entityList;
    }
}
