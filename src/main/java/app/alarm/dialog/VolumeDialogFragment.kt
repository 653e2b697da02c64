/*
 * Shows an alarm volume slider (0..100) with a percent label and returns the chosen value to a
 * listening fragment when OK is pressed. Releasing the slider starts a looping preview of the
 * track on the alarm stream, after saving the stream's current volume and raising it to maximum.
 * restoreVolume puts the saved stream volume back from onStop and onDestroyView. The slider
 * position is written back into the arguments on save, so a recreated dialog starts from the last
 * value rather than the original one.
 */
package app.alarm.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.core.prefs.VolumeController
import app.sound.SoundPreviewPlayer
import com.brivirel.gm.common.fragment.BaseDialogFragment
import com.brivirel.gm.main.impl.MainActivity
import com.cxinc.app.sxv3.R
import javax.inject.Inject

/**
 * Dialog fragment for setting ringing sound volume.
 */
class VolumeDialogFragment : BaseDialogFragment(), SeekBar.OnSeekBarChangeListener {

    /**
     * Callback that should be implemented by a [Fragment] that will handle
     * result of [VolumeDialogFragment] dialog interaction.
     */
    interface OnVolumeSetListener {
        /**
         * Called on volume changed in dialog fragment by the user.
         *
         * @param volume New value of volume (in range 0..100);
         */
        fun onVolumeSet(volume: Int)
    }

    companion object {

        private const val ARG_VOLUME = "volume"
        private const val ARG_TRACK = "track"

        /**
         * Creates a new instance of [VolumeDialogFragment].
         *
         * @param volume    Value of volume (range 0..100).
         * @param trackPath Path to track, that must be ringing for preview.
         * @return New [VolumeDialogFragment] instance.
         */
        fun newInstance(volume: Int, trackPath: String): VolumeDialogFragment {
            val arguments = Bundle()
            arguments.putInt(ARG_VOLUME, volume)
            arguments.putString(ARG_TRACK, trackPath)

            return VolumeDialogFragment().apply {
                this.arguments = arguments
            }
        }
    }

    /**
     * Views are bound in onCreateDialog and stay null before that, hence the null-safe access
     * throughout.
     */
    private var volumeSeekBar: SeekBar? = null
    private var volumeLabel: TextView? = null
    private var trackPath: String? = null
    private var trackPlayer: SoundPreviewPlayer? = null

    /**
     * Alarm stream volume read before the first preview; volumeRaised marks that it still has to
     * be written back.
     */
    private var savedVolume: Int = 0
    private var volumeRaised: Boolean = false

    @Inject
    lateinit var volumeManager: VolumeController

    /**
     * Must run after volumeSeekBar is bound. The progress is set before the listener is attached,
     * so the initial value does not reach onProgressChanged and the label is set separately in
     * onCreateDialog.
     */
    private fun setupSeekBar() {
        volumeSeekBar?.max = 100
        volumeSeekBar?.progress = arguments!!.getInt(ARG_VOLUME)
        volumeSeekBar?.setOnSeekBarChangeListener(this)
    }

    /**
     * Called from both onStop and onDestroyView, so it runs at least once whichever comes first.
     * It writes savedVolume back to the alarm stream if a preview raised it.
     */
    private fun restoreVolume() {
        trackPlayer?.stopPreview()
        // Clearing the flag makes the second of the two lifecycle calls leave the stream alone; a
        // later preview saves the volume again.
        if (volumeRaised) {
            volumeManager.setVolume(AudioManager.STREAM_ALARM, savedVolume)
            volumeRaised = false
        }
    }

    /**
     * With no track path nothing plays. While a preview is already playing, only the player volume
     * and timeout change, so savedVolume keeps the pre-preview value: with the stream at 4, the
     * first release saves 4 and raises it, and later releases keep 4 instead of reading back the
     * raised level.
     */
    private fun playPreview(volume: Int) {
        val song = trackPath ?: return

        if (trackPlayer?.isPlaying() == true) {
            trackPlayer?.apply {
                setVolume(volume)
                resetTimeout()
            }
        } else {
            // The player is created once, set to loop, and reused by later previews.
            trackPlayer = trackPlayer ?: SoundPreviewPlayer(activity).apply { setLooping(true) }

            savedVolume = volumeManager.getVolume(AudioManager.STREAM_ALARM)
            volumeRaised = true
            // The stream is raised after its old value is saved; the slider value is passed to the
            // player separately.
            volumeManager.setMaxVolume(AudioManager.STREAM_ALARM)

            trackPlayer?.startPreview(song, volume, AudioManager.STREAM_ALARM)
        }
    }

    private fun updateVolumeLabel(volume: Int) {
        volumeLabel?.text = "$volume%"
    }

    /**
     * The appComponent argument is not used; injection goes through the hosting MainActivity.
     */
    override fun injectComponent(appComponent: Any?) {
        (activity as MainActivity)
            .applyImmersiveMode()
            ?.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.trackPath = arguments?.getString(ARG_TRACK)

        val seekBarLayout =
            View.inflate(activity, com.cxinc.app.sxv3.R.layout.dialog_volume, null)
        val titleLayout =
            View.inflate(activity, com.cxinc.app.sxv3.R.layout.dialog_volume_title, null)

        volumeSeekBar = seekBarLayout.findViewById(R.id.seekbar)
        volumeLabel = titleLayout.findViewById(R.id.tvVolume)

        // Sets the label from the initial volume, because the seek bar listener is attached only
        // after its progress is set.
        getArguments()?.apply {
            updateVolumeLabel(getInt(VolumeDialogFragment.ARG_VOLUME))
        }

        setupSeekBar()

        val builder = AlertDialog.Builder(activity!!)
        builder.setCustomTitle(titleLayout)
        builder.setView(seekBarLayout)
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                // The target fragment takes priority over the parent; if neither implements the
                // listener, or Cancel is pressed, no volume is reported.
                volumeSeekBar?.let {
                    when {
                        targetFragment is OnVolumeSetListener ->
                            (targetFragment as OnVolumeSetListener).onVolumeSet(it.progress)
                        parentFragment is OnVolumeSetListener ->
                            (parentFragment as OnVolumeSetListener).onVolumeSet(it.progress)
                    }
                }
            }
        })

        return builder.create()
    }

    /**
     * Restores the stream before releasing the player used by the preview.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        restoreVolume()
        trackPlayer?.release()
    }

    /**
     * The label follows every change, including programmatic ones, while a preview starts only
     * when the drag ends.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        updateVolumeLabel(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    /**
     * Leaving the screen mid-preview stops it and returns the alarm stream to its saved volume.
     */
    override fun onStop() {
        super.onStop()

        restoreVolume()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        playPreview(seekBar.progress)
    }

    /**
     * Writing into the arguments lets onCreateDialog and setupSeekBar read the last slider
     * position after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        arguments?.apply {
            volumeSeekBar?.let { putInt(ARG_VOLUME, it.progress) }
        }
    }

}
