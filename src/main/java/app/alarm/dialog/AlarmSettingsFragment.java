/*
 * Shows one alarm's editable settings as a fixed seven-row list and passes edits between the rows,
 * picker dialogs and an injected presenter. The presenter hands over an AlarmSelection through
 * showSelection. Rows read that selection for their summaries and switch states. Picker callbacks
 * write into it, then refresh only the affected row by its position. The list stays empty until a
 * selection arrives, and the selection and cached views are dropped when the view is destroyed.
 */
package app.alarm.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alarm.edit.AlarmEditView;
import alarm.edit.AlarmSelection;
import alarm.edit.BaseAlarmPresenter;
import app.di.home.AlarmScreenInjector;
import app.di.home.AlarmScreenModule;
import app.ui.navigation.MainNavigator;
import e.f.a.util.TimeFormatter;
import app.resources.ids.ViewIds;
import com.brivirel.gm.alarmscreen.impl.data.AlarmSelectionMapper;
import com.brivirel.gm.alarmscreen.impl.data.AlarmSelectionParcelable;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.fragment.presenter.PresenterFragment;
import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.domain.entity.WeekDays;
import com.cxinc.app.sxv3.R;

import java.util.HashMap;

import javax.inject.Inject;

public final class AlarmSettingsFragment extends PresenterFragment<BaseAlarmPresenter> implements AlarmEditView,
		WeekDaysDialog.OnDaysSelectedListener, TimePickerDialogFragment.OnTimeSetListener, VolumeDialogFragment.OnVolumeSetListener, SnoozePickerDialog.OnSnoozeSelectedListener {

	/**
	 * Kotlin-style holder for the factory method, kept as a public static instance so Java and
	 * Kotlin callers reach the same code.
	 */
	public static final Companion Companion = new Companion();

	/**
	 * Same as Companion.newInstance, for Kotlin callers.
	 */
	public static AlarmSettingsFragment newInstance(long alarmId, boolean isOneAtList) {
		return Companion.newInstance(alarmId, isOneAtList);
	}

	/**
	 * Row definitions in display order; filled in the static block further down. Each row's ID
	 * constant equals its index here, so an id doubles as an adapter position.
	 */
	private static final SettingItem[] ITEMS;

	@Inject
	public BaseAlarmPresenter presenter;

	@Inject
	public TimeFormatter timeFormatter;

	@Inject
	public MainNavigator navigator;

	@Inject
	public WeekDaysFormatter daysSummaryHelper;

	@Inject
	public AlarmSelectionMapper alarmSelectionMapper;

	/**
	 * The selection being edited. It is null before the presenter calls showSelection and again
	 * after onDestroyView, and every reader checks for that.
	 */
	private AlarmSelection section;

	/**
	 * Kept from onCreateOptionsMenu so close and showDiscardDialog can switch which menu action is
	 * visible.
	 */
	@Nullable
	private MenuItem createItem;

	@Nullable
	private MenuItem deleteItem;

	// Views looked up by id, cached until the view is destroyed.
	private HashMap<Integer, View> viewCache;

	@Override
	public int getTitleRes() {
		return R.string.title_alarm_settings;
	}

	@Override
	public void close() {
		// Shows the create action and hides delete, the reverse of showDiscardDialog.
		if (createItem != null) {
			createItem.setVisible(true);
		}
		if (deleteItem != null) {
			deleteItem.setVisible(false);
		}
		final Context context = getContext();
		if (context != null) {
			Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_close);
			// The close icon is tinted with the accent colour using SRC_ATOP, so only its drawn
			// pixels take the colour and the transparent area stays clear.
			final int backColor = ContextCompat.getColor(context, com.cxinc.app.sxv3.R.color.main_accent);
			if (icon != null) {
				icon.setColorFilter(backColor, PorterDuff.Mode.SRC_ATOP);
			}
			getSupportActionBar().setHomeAsUpIndicator(icon);
		}
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(R.string.add_new_alarm);
		}
	}

	@Override
	public void showProgress() {
		// Despite the method name, this leaves the screen by popping the navigator's back stack.
		navigator.popBackStack();
	}

	@Override
	public boolean isMainScreen() {
		return false;
	}

	@Override
	public int getNavigationMode() {
		return 1;
	}

	@Override
	public void injectComponent(Object diComponent) {
		((AlarmScreenInjector)diComponent).injectAlarmScreen(this);
	}

	@Override
	public Object createComponent() {
		// Builds a subcomponent from the activity's component and an AlarmScreenModule; the
		// injector cast above relies on what this returns.
		return getActivityComponent().plus(new AlarmScreenModule());
	}

	@Override
	public BaseAlarmPresenter createPresenter(Object component) {
		// Uses the injected presenter field, so injectComponent must have run before this, or the
		// field is still null.
		presenter.attach(this, component, getArguments());
		return presenter;
	}

	@Nullable
	@Override
	public Object extractPresenterArgs(Bundle arguments) {
		// Reads the same "alarmSelection" key that savePresenterState writes, turning the
		// parcelable back into an entity, or returning null when the key is absent.
		final AlarmSelectionParcelable parcelable = arguments.getParcelable("alarmSelection");
		return parcelable != null ? alarmSelectionMapper.toEntity(parcelable) : null;
	}

	@Override
	public void savePresenterState(Bundle outState, Object state) {
		// A null state writes nothing, so no "alarmSelection" entry exists and
		// extractPresenterArgs later yields null.
		if (state == null) return;
		//noinspection ConstantConditions
		outState.putParcelable("alarmSelection", alarmSelectionMapper.toParcelable((AlarmSelection) state));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_alarm_settings, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		// The cached lookup returns null if the fragment has no view yet. Here onViewCreated's
		// view already exists, so the list is found.
		final RecyclerView list = (RecyclerView) findCachedViewById(ViewIds.list);
		list.setLayoutManager(layoutManager);
		list.setHasFixedSize(true);
		// A fresh adapter reports zero rows until showSelection supplies a selection.
		list.setAdapter(new SettingsAdapter());
		final Context context = getContext();
		if (context != null) {
			// The divider follows the layout manager's orientation, and the custom drawable
			// replaces the default only when it resolves.
			DividerItemDecoration itemDecoration = new DividerItemDecoration(list.getContext(), layoutManager.getOrientation());
			Drawable divider = ContextCompat.getDrawable(context, R.drawable.alarm_settings_divider);
			if (divider != null) {
				itemDecoration.setDrawable(divider);
			}
			list.addItemDecoration(itemDecoration);
		}
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		section = null;
		// Clearing the cache stops a recreated view from receiving views that belonged to the old
		// layout.
		clearFindViewByIdCache();
	}

	/**
	 * Returns the cached view for an id, looking it up in the fragment's root on a miss. It
	 * returns null without caching when there is no root view. A null lookup result is stored, but
	 * because a stored null looks like a miss, the next call searches again.
	 */
	public View findCachedViewById(int id) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View view = viewCache.get(id);
		if (view == null) {
			final View root = getView();
			if (root == null) {
				return null;
			}
			view = root.findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}

	public void clearFindViewByIdCache() {
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call onCreateOptionsMenu is never invoked and the create and delete actions
		// never appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		if (inflater != null) {
			inflater.inflate(R.menu.menu_alarm_settings, menu);
		}
		// Menu and inflater are both null-checked, so a null argument leaves deleteItem or
		// createItem null, and later visibility toggles then skip them.
		deleteItem = menu != null ? menu.findItem(R.id.menuDelete) : null;
		Drawable icon = deleteItem != null ? deleteItem.getIcon() : null;
		if (icon != null) {
			// Wrapping with DrawableCompat lets setTint work on older platform versions; the
			// wrapped drawable must be set back on the item to take effect.
			icon = DrawableCompat.wrap(icon);
			final int tintColor = ContextCompat.getColor(App.Companion.getInstance(), com.cxinc.app.sxv3.R.color.main_accent);
			DrawableCompat.setTint(icon, tintColor);
			if (deleteItem != null) {
				deleteItem.setIcon(icon);
			}
		}

		createItem = menu != null ? menu.findItem(R.id.menuCreate) : null;
		icon = createItem != null ? createItem.getIcon() : null;
		if (icon != null) {
			icon = DrawableCompat.wrap(icon);
			final int tintColor = ContextCompat.getColor(App.Companion.getInstance(), com.cxinc.app.sxv3.R.color.main_accent);
			DrawableCompat.setTint(icon, tintColor);
			if (createItem != null) {
				createItem.setIcon(icon);
			}
		}
		// The presenter is told to cancel every time the options menu is created.
		presenter.cancel();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The id is boxed so a null item can be represented as null and fall through to the
		// superclass.
		final Integer itemId = item != null ? item.getItemId() : null;
		if (itemId != null && itemId == R.id.menuDelete) {
			presenter.delete();
		} else if (itemId != null && itemId == R.id.menuCreate){
			presenter.save();
		} else {
			return super.onOptionsItemSelected(item);
		}

		// True tells the framework the delete or create selection was consumed here.
		return true;
	}

	@Override
	public void onTimeSet(int hour, int minute) {
		// A null selection skips the write, but the time row is still asked to refresh.
		if (section != null) {
			section.setHour(hour);
		}
		if (section != null) {
			section.setMinute(minute);
		}
		final RecyclerView.Adapter<?> adapter = ((RecyclerView) findCachedViewById(ViewIds.list)).getAdapter();
		if (adapter != null) {
			// Row 0 is the time row (ID_TIME = 0), so only its summary is rebound.
			adapter.notifyItemChanged(0);
		}
	}

	@Override
	public void onVolumeSet(int volume) {
		if (section != null) {
			section.setVolume(volume);
		}
		final RecyclerView.Adapter<?> adapter = ((RecyclerView) findCachedViewById(ViewIds.list)).getAdapter();
		if (adapter != null) {
			// Row 2 is the volume row; a volume of 75 is shown as "75%".
			adapter.notifyItemChanged(2);
		}
	}

	@Override
	public void setAlarmSound(@NonNull AlarmSound sound) {
		if (section != null) {
			section.setAlarmSound(sound);
		}
		final RecyclerView.Adapter<?> adapter = ((RecyclerView) findCachedViewById(ViewIds.list)).getAdapter();
		if (adapter != null) {
			// Row 3 is the sound row, whose summary is the sound's name.
			adapter.notifyItemChanged(3);
		}
	}

	@Override
	public void setWeekDays(@NonNull WeekDays days) {
		if (section != null) {
			section.setWeekDays(days);
		}
		final RecyclerView.Adapter<?> adapter = ((RecyclerView) findCachedViewById(ViewIds.list)).getAdapter();
		if (adapter != null) {
			adapter.notifyItemChanged(1);
		}
	}

	@Override
	public void onDaysSelected(WeekDays days) {
		if (section != null) {
			section.setWeekDays(days);
		}
		final RecyclerView.Adapter<?> adapter = ((RecyclerView) findCachedViewById(ViewIds.list)).getAdapter();
		if (adapter != null) {
			adapter.notifyItemChanged(1);
		}
	}

	@Override
	public void onSnoozeSelected(int minutes) {
		if (section != null) {
			section.setSnooze(minutes);
		}
		final RecyclerView.Adapter<?> adapter = ((RecyclerView) findCachedViewById(ViewIds.list)).getAdapter();
		if (adapter != null) {
			// Row 6 is the snooze row, the last in ITEMS.
			adapter.notifyItemChanged(6);
		}
	}

	@Override
	public void showSelection(AlarmSelection selection) {
		// A null selection is ignored, so the current one and the rows on screen stay as they
		// were.
		if (selection != null) {
			section = selection;
			//noinspection ConstantConditions
			final RecyclerView.Adapter<?> adapter = ((RecyclerView) findCachedViewById(ViewIds.list)).getAdapter();
			if (adapter != null) {
				// A full refresh is needed because getItemCount moves from 0 to all seven rows
				// once a selection exists.
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public AlarmSelection getSelection() {
		return section;
	}

	@Override
	public void showDiscardDialog() {
		// Hides create and shows delete, the opposite of close.
		if (createItem != null) {
			createItem.setVisible(false);
		}
		if (deleteItem != null) {
			deleteItem.setVisible(true);
		}
	}


	@Override
	public void showSettings() {
		// Nothing opens when there is no selection or it has no sound; otherwise the picker gets
		// the sound's default flag, id and uri.
		final AlarmSound sound = section != null ? section.getAlarmSound() : null;
		if (sound != null) {
			SoundPickerFragment fragment = SoundPickerFragment.Companion.newInstance(sound.isDefaultSound(), sound.getId(), sound.getUri());
			navigator.showFragment(fragment);
		}
	}

	private void onItemClicked(BaseViewHolder holder) {
		// The adapter position indexes ITEMS directly, which works because the rows are never
		// reordered.
		int itemId = ITEMS[holder.getAdapterPosition()].getId();
		switch (itemId) {
			case SettingItem.ID_TIME:
				if (section != null) {
					TimePickerDialogFragment
							.Companion
							.newInstance(section.getHour(), section.getMinute())
							.show(getChildFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
				}
				break;
			case SettingItem.ID_DAYS:
				// Unlike the other pickers, the days dialog opens even without a selection and
				// receives null days in that case.
				WeekDaysDialog.Companion
						.newInstance(section != null ? section.getWeekDays() : null)
						.show(getChildFragmentManager(), WeekDaysDialog.class.getSimpleName());
				break;
			case SettingItem.ID_VOLUME:
				if (section != null) {
					VolumeDialogFragment
							.Companion
							.newInstance(section.getVolume(), section.getAlarmSound().getUri())
							.show(getChildFragmentManager(), VolumeDialogFragment.class.getSimpleName());
				}
				break;
			case SettingItem.ID_SOUND:
				// The sound row does not open a picker itself. It asks the presenter, which can
				// then call showSettings.
				presenter.openSettings();
				break;
			case SettingItem.ID_SNOOZE:
				if (section != null) {
					SnoozePickerDialog
							.Companion
							.newInstance(section.getSnooze())
							.show(getChildFragmentManager(), SnoozePickerDialog.class.getSimpleName());
				}
				break;
		}
	}

	/**
	 * Switch rows replace the base row click with a toggle, so vibration and fade-in arrive here
	 * rather than in onItemClicked.
	 */
	private void onSwitchToggled(SwitchViewHolder holder) {
		final int itemId = ITEMS[holder.getAdapterPosition()].getId();
		switch (itemId) {
			case SettingItem.ID_VIBRATION:
				if (section != null) {
					// The switch's current checked state is copied into the selection as it is.
					section.setVibration(holder.getSwitch().isChecked());
				}
				break;
			case SettingItem.ID_FADE_IN:
				if (section != null) {
					section.setFadeIn(holder.getSwitch().isChecked());
				}
				break;
		}
	}

	/**
	 * Gives the checked state for a switch row; true is the fallback when no selection exists or
	 * the id is not a switch row.
	 */
	private boolean isItemChecked(SettingItem item) {
		final int id = item.getId();
		switch (id) {
			case SettingItem.ID_VIBRATION:
				return section != null ? section.isVibration() : true;
			case SettingItem.ID_FADE_IN:
				return section != null ? section.isFadeIn() : true;
			default:
				return true;
		}
	}

	/**
	 * Builds the summary text for a row, or null to hide the summary; vibration falls to default
	 * and so has none.
	 */
	private String getSummary(SettingItem item) {
		String summary = null;
		int itemId = item.getId();
		switch (itemId) {
			case SettingItem.ID_TIME:
				// For example hour 7 and minute 5 go to the formatter, which adds the AM/PM form.
				summary = section != null
						? timeFormatter.formatTimeWithAmPm(section.getHour(), section.getMinute())
						: null;
				break;
			case SettingItem.ID_DAYS:
				summary = daysSummaryHelper
						.formatDays(section != null ? section.getWeekDays() : null);
				break;
			case SettingItem.ID_VOLUME:
				// The adapter shows rows only while a selection exists, so the null branch is not
				// reached during binding.
				summary = new StringBuilder().append(section != null ? section.getVolume() : null).append("%").toString();
				break;
			case SettingItem.ID_SOUND:
				summary = section != null && section.getAlarmSound() != null ? section.getAlarmSound().getName() : null;
				break;
			case SettingItem.ID_SNOOZE:
				// A snooze of 10 becomes "10 " followed by the localized minute string.
				summary = new StringBuilder()
						.append(section != null ? section.getSnooze() : null)
						.append(" ").append(getResources().getString(R.string.minute_min))
						.toString();
				break;
			case SettingItem.ID_FADE_IN:
				summary = getString(R.string.edit_alarm_fade_in_summary);
				break;
			default:
				break;
		}
		return summary;
	}

	//region inner class
	public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

		public BaseViewHolder(View itemView) {
			super(itemView);
			// Every row reports taps to onItemClicked, which dispatches on the row's id.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onItemClicked(BaseViewHolder.this);
				}
			});
		}

		/**
		 * Each subclass looks these up from its own layout ids, which is why they are abstract
		 * here.
		 */
		public abstract TextView getTitle();

		public abstract ImageView getIcon();
	}

	public final class SummaryViewHolder extends BaseViewHolder {

		private TextView title;

		private ImageView icon;

		private TextView summary;

		public SummaryViewHolder(View itemView) {
			super(itemView);
			// The ids must exist in item_alarm_setting, otherwise these fields stay null and
			// binding fails.
			title = itemView.findViewById(ViewIds.generalTitle);
			icon = itemView.findViewById(ViewIds.generalIcon);
			summary = itemView.findViewById(ViewIds.generalSummary);
		}

		@Override
		public TextView getTitle() {
			return title;
		}

		@Override
		public ImageView getIcon() {
			return icon;
		}

		public TextView getSummary() {
			return summary;
		}
	}

	public final class SwitchViewHolder extends BaseViewHolder {

		private TextView title;

		private ImageView icon;

		private TextView summary;

		private CompoundButton switchView;

		public SwitchViewHolder(View itemView) {
			super(itemView);
			// These ids belong to item_alarm_setting_switch, the layout used for view type 3.
			title = itemView.findViewById(ViewIds.switchTitle);
			icon = itemView.findViewById(ViewIds.switchIcon);
			switchView = itemView.findViewById(ViewIds.switchBtn);
			summary = itemView.findViewById(ViewIds.switchSummary);
			// This replaces the listener set in the base constructor, so tapping anywhere on the
			// row toggles the switch instead of opening a picker.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					switchView.toggle();
				}
			});
			// Also fires when binding calls setChecked with a changed value. That case only writes
			// the selection's own value back into it.
			switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					onSwitchToggled(SwitchViewHolder.this);
				}
			});
		}

		@Override
		public TextView getTitle() {
			return title;
		}

		@Override
		public ImageView getIcon() {
			return icon;
		}

		public CompoundButton getSwitch() {
			return switchView;
		}

		public TextView getSummary() {
			return summary;
		}
	}

	static {
		// Fourth argument is the view type: 1 uses the summary row layout, 3 the switch row
		// layout.
		ITEMS = new SettingItem[] {
				new SettingItem(SettingItem.ID_TIME, R.string.pref_alarm_time, R.drawable.ic_pref_alarm_time, 1),
				new SettingItem(SettingItem.ID_DAYS, R.string.pref_alarm_days, R.drawable.ic_pref_days, 1),
				new SettingItem(SettingItem.ID_VOLUME, R.string.pref_alarm_volume, R.drawable.ic_pref_volume, 1),
				new SettingItem(SettingItem.ID_SOUND, R.string.pref_alarm_sound, R.drawable.ic_pref_sound, 1),
				new SettingItem(SettingItem.ID_VIBRATION, R.string.pref_alarm_vibration, R.drawable.ic_pref_vibration, 3),
				new SettingItem(SettingItem.ID_FADE_IN, R.string.pref_alarm_fade_in, R.drawable.ic_pref_fade_in, 3),
				new SettingItem(SettingItem.ID_SNOOZE, R.string.pref_alarm_snooze, R.drawable.ic_pref_snooze, 1)
		};
	}

	private final class SettingsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

		public SettingsAdapter() {
			// Stable ids let RecyclerView keep each row's holder across notifyDataSetChanged, and
			// the ids are unique because each SettingItem id is distinct.
			setHasStableIds(true);
		}

		@Override
		public int getItemCount() {
			// Zero rows until a selection exists keeps binding away from a null selection.
			return section == null ? 0 : ITEMS.length;
		}

		@Override
		public long getItemId(int position) {
			// The item id equals the position, since each ID constant matches its index in ITEMS.
			return ITEMS[position].getId();
		}

		@Override
		public int getItemViewType(int position) {
			return ITEMS[position].getViewType();
		}

		@Override
		public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View itemView;
			switch (viewType) {
				case 1:
					itemView = inflater.inflate(com.cxinc.app.sxv3.R.layout.item_alarm_setting, parent, false);
					return new AlarmSettingsFragment.SummaryViewHolder(itemView);
				case 3:
					itemView = inflater.inflate(com.cxinc.app.sxv3.R.layout.item_alarm_setting_switch, parent, false);
					return new AlarmSettingsFragment.SwitchViewHolder(itemView);
				// Unknown view types fall back to the summary layout, which keeps the cast in
				// onBindViewHolder valid.
				default:
					itemView = inflater.inflate(com.cxinc.app.sxv3.R.layout.item_alarm_setting, parent, false);
					return new AlarmSettingsFragment.SummaryViewHolder(itemView);
			}
		}

		@Override
		public void onBindViewHolder(BaseViewHolder holder, int position) {
			SettingItem item = ITEMS[position];
			bindTitleAndIcon(item, holder);
			// The cast below depends on onCreateViewHolder having built the holder for this same
			// view type.
			int viewType = getItemViewType(position);
			switch (viewType) {
				case 1:
					bindSummaryItem(item, (SummaryViewHolder)holder);
					break;
				case 3:
					bindSwitchItem(item, (SwitchViewHolder)holder);
					break;
				default:
					bindSummaryItem(item, (SummaryViewHolder)holder);
					break;
			}
		}

		private void bindTitleAndIcon(SettingItem item, BaseViewHolder holder) {
			holder.getTitle().setText(item.getTitleRes());
			holder.getIcon().setImageResource(item.getIconRes());
		}

		private void bindSummary(SettingItem item, TextView summary) {
			String summaryText = getSummary(item);
			// Holders are recycled, so the summary is made visible again when text exists after a
			// previous row had hidden it.
			if (summaryText == null) {
				if (summary != null) {
					summary.setVisibility(View.GONE);
				}
			} else {
				if (summary != null) {
					summary.setVisibility(View.VISIBLE);
				}
				if (summary != null) {
					summary.setText(summaryText);
				}
			}
		}

		private void bindSummaryItem(SettingItem item, SummaryViewHolder holder) {
			bindSummary(item, holder.getSummary());
		}

		private void bindSwitchItem(SettingItem item, SwitchViewHolder holder) {
			bindSummary(item, holder.getSummary());
			// The summary is bound before the switch state, and the setChecked may fire the toggle
			// listener.
			holder.getSwitch().setChecked(isItemChecked(item));
		}
	}

	private static final class SettingItem {

		private static final int ID_TIME = 0;

		private static final int ID_DAYS = 1;

		private static final int ID_VOLUME = 2;

		private static final int ID_SOUND = 3;

		private static final int ID_VIBRATION = 4;

		private static final int ID_FADE_IN = 5;

		private static final int ID_SNOOZE = 6;

		/**
		 * Also used as the stable item id and, by matching the array order, as the row position.
		 */
		private int id;

		@StringRes
		private int titleRes;

		@DrawableRes
		private int iconRes;

		private int viewType;

		public SettingItem(int id, int titleRes, int iconRes, int viewType) {
			this.id = id;
			this.titleRes = titleRes;
			this.iconRes = iconRes;
			this.viewType = viewType;
		}

		public int getId() {
			return id;
		}

		public int getTitleRes() {
			return titleRes;
		}

		public int getIconRes() {
			return iconRes;
		}

		public int getViewType() {
			return viewType;
		}
	}

	public static final class Companion {

		private Companion() {
		}

		public final AlarmSettingsFragment newInstance(long alarmId, boolean isOneAtList) {
			final AlarmSettingsFragment fragment = new AlarmSettingsFragment();
			final Bundle extras = new Bundle();
			// The alarm id and the one-in-list flag go into the arguments under fixed keys that
			// the code receiving them must read back by name.
			extras.putLong("alarmId", alarmId);
			extras.putBoolean("isOneAtList", isOneAtList);
			fragment.setArguments(extras);
			return fragment;
		}
	}
	//endregion
}
