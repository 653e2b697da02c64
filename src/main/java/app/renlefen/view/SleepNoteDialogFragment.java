/*
 * Shows an alert dialog whose message is chosen by the "dialogType" argument. Its OK button
 * notifies a DialogCallback found on the target fragment or, failing that, the parent fragment.
 * Instances are built through Companion.newInstance, which stores the type in the arguments that
 * onCreateDialog reads.
 */
package app.renlefen.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivirel.gm.common.fragment.SafeDialogFragment;
import com.cxinc.app.sxv3.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SleepNoteDialogFragment
  extends SafeDialogFragment
{
  /**
   * Static access point for building configured instances.
   */
  public static final SleepNoteDialogFragment.SleepNoteDialogFactory Companion = new SleepNoteDialogFragment.SleepNoteDialogFactory((DefaultConstructorMarker)null);
  /**
   * Cleared whenever the view is destroyed.
   */
  private HashMap cachedViews;
  
  public void clearFindViewByIdCache()
  {
    if (this.cachedViews != null) {
      this.cachedViews.clear();
    }
  }
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // With no arguments the type defaults to 1. With arguments lacking the key, getInt returns 0,
    // which also falls to the default branch.
    Bundle arguments = getArguments();
    int dialogType;
    if (arguments != null) {
      dialogType = arguments.getInt("dialogType");
    } else {
      dialogType = 1;
    }
    String message;
    // Type 2 selects sleep_note_already_exists; 1 and any other value select sleep_note_is_empty.
    switch (dialogType)
    {
    case 2: 
      message = getString(R.string.sleep_note_already_exists);
      break;
    case 1: 
    default: 
      message = getString(R.string.sleep_note_is_empty);
      break;
    }
    Intrinsics.checkExpressionValueIsNotNull(message, "when (arguments?.getInt(…_note_is_empty)\n        }");
    FragmentActivity activity = getActivity();
    // With no activity, the branch below throws, so the dialog can only be built while the
    // fragment is attached.
    if (activity != null)
    {
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
      builder.setMessage(message);
      builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
      {
        @Override
        public final void onClick(DialogInterface dialogInterface, int which)
        {
          // The target fragment takes precedence over the parent fragment as the callback receiver.
          Fragment targetFragment = SleepNoteDialogFragment.this.getTargetFragment();
          if (targetFragment instanceof SleepNoteDialogFragment.DialogCallback) {
            ((SleepNoteDialogFragment.DialogCallback)targetFragment).onDialogConfirmed();
            return;
          }
          Fragment parentFragment = SleepNoteDialogFragment.this.getParentFragment();
          // If neither fragment implements DialogCallback, the click only dismisses the dialog.
          if (parentFragment instanceof SleepNoteDialogFragment.DialogCallback) {
            ((SleepNoteDialogFragment.DialogCallback)parentFragment).onDialogConfirmed();
          }
        }
      });
      Dialog dialog = builder.create();
      Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
      Window window = dialog.getWindow();
      if (window != null) {
        window.setSoftInputMode(5);
      }
      return dialog;
    }
    Intrinsics.throwNpe();
    throw null;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    clearFindViewByIdCache();
  }
  
  public static abstract interface DialogCallback
  {
    public abstract void onDialogConfirmed();
  }
  
  public static final class SleepNoteDialogFactory
  {
    private SleepNoteDialogFactory() {}
    
    public SleepNoteDialogFactory(DefaultConstructorMarker marker)
    {
      this();
    }
    
    /**
     * Example: newInstance(2) stores 2 under "dialogType", which makes onCreateDialog show the
     * already-exists message.
     */
    public final SleepNoteDialogFragment newInstance(int dialogType)
    {
      SleepNoteDialogFragment fragment = new SleepNoteDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("dialogType", dialogType);
      fragment.setArguments(bundle);
      return fragment;
    }
  }
}
