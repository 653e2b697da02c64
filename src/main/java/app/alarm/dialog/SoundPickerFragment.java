/*
 * Hosts the alarm-sound picker: a two-page pager with tabs, holding built-in sounds on the first
 * page and device music (MusicTrackFragment) on the second. The arguments made by
 * Companion.newInstance carry the current sound's built-in flag, id and path, and the music page
 * reads the path and flag to preselect a row. The fragment owns one SoundPreviewPlayer shared with
 * its pages; it stops that player on page changes and releases it with the view. onToolbarChanged
 * takes the first selection any page reports and stores it in the ValueStore under "alarmSound".
 */
package app.alarm.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivirel.gm.common.fragment.SelectableListFragment;
import com.brivirel.gm.common.fragment.core.BaseFragment;
import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.cxinc.app.sxv3.R;
import com.google.android.material.tabs.TabLayout;

import app.sound.SoundPreviewPlayer;
import e.f.a.util.ValueStore;
import app.resources.ids.ViewIds;

import kotlin.Unit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public final class SoundPickerFragment extends BaseFragment {

    public static final Companion Companion = new Companion();
    @Inject
    public ValueStore screenResultManager;
    /**
     * Copied from the arguments in onCreate; they keep their defaults of 0, false and null when no
     * arguments are set.
     */
    private long soundId;
    /**
     * Created lazily by getSoundPlayer and shared with the music page; onDestroyView releases it
     * and sets it back to null.
     */
    private SoundPreviewPlayer soundPlayer;
    private boolean builtInSound;
    private String soundPath;
    private HashMap viewCache;

    private final void setupPageChangeListener() {
        // the pager's page callbacks stop the sound preview
        ((ViewPager)this.findCachedView(ViewIds.pager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int value) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int value) {
                stopSoundPreview();
            }
        });
    }

    @Override
    public void onToolbarChanged() {
        // Walks the child pages in fragment-manager order and keeps the first non-null selection.
        // If no page has one, the store is left untouched.
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        AlarmSound selectedSound = null;

        for (Fragment it : childFragmentManager.getFragments()) {
            if (it instanceof AlarmSoundPickerFragment) {
                selectedSound = ((AlarmSoundPickerFragment)it).getSelectedSound();
            } else if (it instanceof MusicTrackFragment) {
                selectedSound = ((MusicTrackFragment)it).setupActionBarTitle();
            }

            if (selectedSound != null) {
                break;
            }
        }

        if (selectedSound != null) {
            ValueStore manager = this.screenResultManager;
            manager.putValue("alarmSound", selectedSound);
        }

    }

    public final void clearOtherSelections(@org.jetbrains.annotations.NotNull Fragment fragment) {
        // Calls updateAdView on every other SelectableListFragment child and leaves the caller
        // alone; the music page calls this each time a row is selected.
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        Iterator<Fragment> iterator = fragments.iterator();

        while(iterator.hasNext()) {
            Fragment child = iterator.next();
            if (child != fragment && child instanceof SelectableListFragment) {
                ((SelectableListFragment)child).updateAdView();
            }
        }

    }

    @Override
    public void injectComponent(@org.jetbrains.annotations.Nullable Object obj) {
        this.getActivityComponent().inject(this);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_alarm_sound;
    }

    @Override
    public int getNavigationMode() {
        return 1;
    }

    public void applyBottomPadding() {
        // Empties the view cache; onDestroyView calls it so findCachedView does not return views
        // from the destroyed layout.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public final boolean isBuiltInSound() {
        return this.builtInSound;
    }

    public final long getSoundId() {
        return this.soundId;
    }

    public View findCachedView(int id) {
        // Uses the same caching lookup as the music page's findViewCached: it returns null before
        // a root view exists, and a stored null is searched for again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);
            this.viewCache.put(id, found);
            view = found;
        }

        return view;
    }

    public final String getSoundPath() {
        return this.soundPath;
    }

    public final SoundPreviewPlayer getSoundPlayer() {
        // Creates the player on first use from the current activity. Later calls return that same
        // instance until onDestroyView clears it.
        if (this.soundPlayer == null) {
            this.soundPlayer = new SoundPreviewPlayer(this.getActivity());
        }

        return this.soundPlayer;
    }

    public final Unit stopSoundPreview() {
        // Goes through getSoundPlayer, so it may create a player just to stop it.
        SoundPreviewPlayer player = this.getSoundPlayer();
        Unit result = null;
        if (player != null) {
            player.stopPreview();
            result = Unit.INSTANCE;
        }

        return result;
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.builtInSound = arguments.getBoolean("sound_is_built_in");
            this.soundId = arguments.getLong("sound_id");
            this.soundPath = arguments.getString("sound_path");
        }
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull LayoutInflater inflater, @org.jetbrains.annotations.Nullable ViewGroup container, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_sound_picker, container, false);
        Activity activity = this.getActivity();
        if (activity != null) {
            // 3 is AudioManager.STREAM_MUSIC, so the hardware volume keys adjust the music stream
            // while the picker is shown.
            activity.setVolumeControlStream(3);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the released player so a later getSoundPlayer builds a new one; the following 1
        // (STREAM_SYSTEM) gives the volume keys back to the system stream.
        SoundPreviewPlayer player = this.getSoundPlayer();
        if (player != null) {
            player.release();
            this.soundPlayer = null;
        }

        Activity activity = this.getActivity();
        if (activity != null) {
            activity.setVolumeControlStream(1);
        }

        this.applyBottomPadding();
    }

    @Override
    public void onViewCreated(@org.jetbrains.annotations.NotNull View view, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager pager = (ViewPager)this.findCachedView(ViewIds.pager);
        pager.setAdapter(new SoundPickerFragment.SoundPagerAdapter());
        ((TabLayout)this.findCachedView(ViewIds.tabs)).setupWithViewPager((ViewPager)this.findCachedView(ViewIds.pager));
        // A current sound that is not built in opens the music page. This happens before
        // setupPageChangeListener, so the jump does not stop a preview.
        if (!this.builtInSound) {
            pager = (ViewPager)this.findCachedView(ViewIds.pager);
            pager.setCurrentItem(1);
        }

        this.setupPageChangeListener();
    }

    public static final class Companion {
        private Companion() {
        }

        public final SoundPickerFragment newInstance(boolean builtInSound, long soundId, @org.jetbrains.annotations.NotNull String soundPath) {
            // onCreate reads the three values back under the same keys.
            SoundPickerFragment fragment = new SoundPickerFragment();
            Bundle args = new Bundle();
            args.putBoolean("sound_is_built_in", builtInSound);
            args.putLong("sound_id", soundId);
            args.putString("sound_path", soundPath);
            fragment.setArguments(args);
            return fragment;
        }
    }

    // two pages: the built-in sounds and the user's music
    private final class SoundPagerAdapter extends FragmentPagerAdapter {
        @Override
        public int getCount() {
            return 2;
        }

        @org.jetbrains.annotations.Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title;
            switch(position) {
                case 0:
                    title = (CharSequence)SoundPickerFragment.this.getString(R.string.page_built_in_sound);
                    break;
                case 1:
                    title = (CharSequence)SoundPickerFragment.this.getString(R.string.page_user_sound);
                    break;
                default:
                    title = (CharSequence)null;
            }

            return title;
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is the built-in list and page 1 the music list; getCount of 2 means no other
            // position is requested.
            Fragment page;
            switch(position) {
                case 0:
                    page = (Fragment)(new AlarmSoundPickerFragment());
                    break;
                case 1:
                    page = (Fragment)(new MusicTrackFragment());
                    break;
                default:
                    page = null;
            }

            return page;
        }

        public SoundPagerAdapter() {
            // Pages live in the child fragment manager. That is where onToolbarChanged and
            // clearOtherSelections find them, and it is why the music page sees this fragment as
            // its parent.
            super(SoundPickerFragment.this.getChildFragmentManager());
        }
    }
}
