/*
 * Lists the built-in alarm sounds from an injected SoundCatalog in a selectable list that lives
 * inside a SoundPickerFragment parent. The catalog is set through injectComponent and the members
 * injector, and it must be present before the adapter is used, since most reads go through a check
 * that throws when it is missing. Clicking a row plays a preview through the parent's player,
 * selecting a row asks the parent to clear its other selections, and any scroll movement stops the
 * preview. On first creation the selection is copied from the parent's stored sound id, and a
 * saved-state flag stops that from repeating after recreation.
 */
package app.alarm.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ids.ViewIds;
import app.sound.SoundCatalog;
import app.sound.SoundPreviewPlayer;

import com.brivirel.gm.common.fragment.SelectableListFragment;
import com.brivirel.gm.common.view.SelectableViewHolder;
import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.cxinc.app.sxv3.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AlarmSoundPickerFragment extends SelectableListFragment {

    static {
        new AlarmSoundPickerFragment.Companion(null);
    }

    @Override
    public void injectComponent(Object object) {
        // Asks the activity component to inject this fragment, which is how builtInSounds receives
        // its catalog through the members injector.
        this.getActivityComponent().inject(this);
    }

    public SoundCatalog builtInSounds;
    /**
     * Cache map emptied by applyBottomPadding when the view is destroyed. The null check there
     * covers a map that was never created.
     */
    private HashMap cachedViews;
    private final int layoutId;

    public AlarmSoundPickerFragment() {
        layoutId = R.layout.fragment_alarm_sound_picker;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    public void applyBottomPadding() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    @Override
    protected int getLayoutRes() {
        return layoutId;
    }

    @Override
    protected void onItemSelected(int index) {
        // The cast assumes the parent is a SoundPickerFragment. With no parent, the selection is
        // not passed on.
        SoundPickerFragment parent = (SoundPickerFragment) this.getParentFragment();
        if (parent != null) {
            parent.clearOtherSelections(this);
        }
    }

    @Override
    protected void onItemClicked(int index) {
        // A click only plays the preview of that row's sound.
        this.playPreview(index);
    }

    /**
     * Returns the injected catalog, throwing Kotlin's uninitialized-property exception if
     * injection has not happened yet. The adapter reads the catalog through this accessor.
     */
    public final SoundCatalog setupActionBarTitle() {
        SoundCatalog sounds = this.builtInSounds;
        if (sounds == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builtInSounds");
        }

        return sounds;
    }

    /**
     * Maps the position from removeBottomPadding to a catalog sound. A negative position, or one
     * at or beyond the catalog size, yields null, so callers must handle having no selection.
     * Example: with 5 sounds, position 4 returns the fifth sound and position 5 returns null.
     */
    public final AlarmSound getSelectedSound() {
        AlarmSound sound;
        AlarmSound noSound = null;
        int position = this.removeBottomPadding();
        if (position >= 0) {
            SoundCatalog sounds = this.builtInSounds;
            if (sounds == null) {
                Intrinsics.throwUninitializedPropertyAccessException("builtInSounds");
            }

            if (position < sounds.getAlarmSounds().size()) {
                sounds = this.builtInSounds;
                if (sounds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("builtInSounds");
                }

                sound = (AlarmSound) sounds.getAlarmSounds().valueAt(position);
                return sound;
            }
        }

        sound = noSound;
        return sound;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle initialState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = super.onCreateView(inflater, container, initialState);
        // The adapter is built from the hosting activity, so the fragment must be attached. A null
        // activity throws a NullPointerException here.
        Context context = this.getActivity();
        if (context == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "activity!!");
        this.setAdapter(new SoundListAdapter(context), true);
        // The flag written in onSaveInstanceState marks a recreation, so the parent's sound is
        // copied into the selection only when the view is built without that saved flag.
        if (initialState == null || !initialState.getBoolean("initialized")) {
            this.restoreSelection();
        }

        this.setupScrollListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache after the base class has torn the view down.
        this.applyBottomPadding();
    }

    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        // Always true once state is saved, and it is read only in onCreateView.
        outState.putBoolean("initialized", true);
    }

    /**
     * Looks the sound up by list position, so the position must be within the catalog. The preview
     * is skipped without notice when there is no parent or the parent has no player.
     */
    private final void playPreview(int position) {
        SoundPickerFragment parentFragment = (SoundPickerFragment) this.getParentFragment();
        SoundPreviewPlayer soundPreviewPlayer = null;
        if (parentFragment != null) {
            soundPreviewPlayer = parentFragment.getSoundPlayer();
        }

        SoundCatalog sounds = this.builtInSounds;
        if (sounds == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builtInSounds");
        }

        Object sound = sounds.getAlarmSounds().valueAt(position);
        Intrinsics.checkExpressionValueIsNotNull(sound, "builtInSounds.builtInAlarms.valueAt(position)");
        // The player receives the sound's getUri() value, not getName().
        String uri = ((AlarmSound) sound).getUri();
        if (soundPreviewPlayer != null) {
            soundPreviewPlayer.playPreview(uri);
        }

    }

    private final void restoreSelection() {
        SoundPickerFragment parentFragment = (SoundPickerFragment) this.getParentFragment();
        // Acts only when the parent reports that its current sound is a built-in one with a
        // non-negative id. The id is turned into a list index with indexOfKey, which matches the
        // adapter because row n shows the catalog's value at n.
        if (parentFragment != null && parentFragment.isBuiltInSound()) {
            long soundId = parentFragment.getSoundId();
            if (soundId >= 0L) {
                int index = this.builtInSounds.getAlarmSounds().indexOfKey(soundId);
                this.selectItem(index);
            }
        }

    }

    private final void setupScrollListener() {
        // applyNavigationMode supplies the list's RecyclerView. When it returns null, no listener
        // is attached and scrolling never stops the preview.
        RecyclerView recyclerview = this.applyNavigationMode();
        if (recyclerview != null) {
            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
                    // Any state other than 0 (RecyclerView.SCROLL_STATE_IDLE), such as dragging or
                    // settling, stops the parent's sound preview.
                    if (newState != 0) {
                        SoundPickerFragment parentFragment = (SoundPickerFragment) AlarmSoundPickerFragment.this.getParentFragment();
                        if (parentFragment != null) {
                            parentFragment.stopSoundPreview();
                        }
                    }

                }
            });
        }

    }

    /**
     * Binds catalog entries by index: row n shows valueAt(n), which keeps rows aligned with the
     * indices used by playPreview, getSelectedSound and restoreSelection.
     */
    public final class SoundListAdapter extends RecyclerView.Adapter<SoundViewHolder> {
        private final Context context;

        public SoundListAdapter(Context mContext) {
            super();
            Intrinsics.checkParameterIsNotNull(mContext, "mContext");
            this.context = mContext;
        }

        public void onBindViewHolder(SoundViewHolder holder, int position) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            // The title text is the sound's getName() value.
            AlarmSound alarmSound = (AlarmSound) AlarmSoundPickerFragment.this.setupActionBarTitle().getAlarmSounds().valueAt(position);
            TextView title = holder.getTitle();
            Intrinsics.checkExpressionValueIsNotNull(alarmSound, "alarmSound");
            title.setText((CharSequence) alarmSound.getName());
        }

        public int getItemCount() {
            // Read from the catalog on each call, through the same throwing accessor as binding.
            return AlarmSoundPickerFragment.this.setupActionBarTitle().getAlarmSounds().size();
        }


        public AlarmSoundPickerFragment.SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            // Inflated with the parent for layout parameters but not attached, as RecyclerView
            // requires for item views.
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_sound, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new AlarmSoundPickerFragment.SoundViewHolder(view);
        }
    }

    /**
     * Row holder with a title and a radio button. setChecked overrides the base class method and
     * forwards the checked state to the button.
     */
    public static final class SoundViewHolder extends SelectableViewHolder {
        private TextView titleView;
        private CompoundButton checkBox;

        public SoundViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");

            View text = itemView.findViewById(ViewIds.txtTitle);
            Intrinsics.checkExpressionValueIsNotNull(text, "itemView.txtTitle");

            this.titleView = (TextView) text;

            View buttonView = itemView.findViewById(ViewIds.button);
            Intrinsics.checkExpressionValueIsNotNull(buttonView, "itemView.button");

            // The button view must be a RadioButton, or this cast throws.
            this.checkBox = (android.widget.RadioButton) buttonView;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checkBox.setChecked(checked);
        }

        public final TextView getTitle() {
            return this.titleView;
        }
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
