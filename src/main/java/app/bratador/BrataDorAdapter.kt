/*
 * Shows a list of recordings, one row each with start time, duration, amplitude bars, a play/pause
 * button and a delete button, and tracks which single row is playing. One PlayerState in `player`
 * holds the playing row's position, its latest volume and the wave view that displays it. A play
 * click replaces that state, and Callback carries delete, play and stop requests out of the
 * adapter. Full binds rebuild a row from `player`, while the PLAYER_STARTED and PLAYER_STOPPED
 * payloads change only the button and the wave progress. setPlayerVolume draws on the stored wave
 * view directly, without any rebind.
 */
package app.bratador

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.Analytics
import app.resources.ids.ViewIds
import com.brivirel.gm.common.view.CheckableImageButton
import com.brivirel.gm.data.domain.entity.SnoreRecording
import com.brivirel.gm.statistic.impl.soundwave.SoundWaveView
import com.cxinc.app.sxv3.R
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import e.f.a.util.TimeFormatter

class BrataDorAdapter(
    private val timeFormatter: TimeFormatter,
    private val context: Context,
    isExpanded: Boolean,
    private val callback: Callback?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    interface Callback {
        fun onDeleteRequested(id: Long)
        fun onPlayRequested(uri: Uri)
        fun onPlaybackStopped()
    }

    private enum class PayloadType {
        PLAYER_STOPPED, PLAYER_STARTED,
    }

    private data class Payload(val payloadType: PayloadType, val value: Any? = null)
    /**
     * Mutable and held only in `player`; waveView is kept so that volume updates can reach the
     * playing row's wave without notifying the adapter.
     */
    private class PlayerState(
        var position: Int,
        var volume: Float,
        var playing: Boolean = true,
        var waveView: SoundWaveView? = null
    )

    var recordings: List<SnoreRecording>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The player is cleared on every set, but onPlaybackStopped fires only when pausing while a
     * row was playing; all rows are then rebound into or out of delete mode.
     */
    var isPaused: Boolean = false
        set(value) {
            field = value
            if (value && player != null) {
                callback?.onPlaybackStopped()
            }
            player = null
            notifyDataSetChanged()
        }

    var isExpanded: Boolean = isExpanded
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var player: PlayerState? = null

    /**
     * Does nothing when no row is playing; progress is drawn only while `playing` is true, and
     * that flag goes false once the stored wave view has been rebound to another row.
     */
    fun setPlayerVolume(volume: Float) {
        player?.run {
            this.volume = volume
            if (playing) {
                waveView?.setProgress(volume)
            }
        }
    }

    /**
     * Clears the state before notifying, so a full rebind of that row also finds no player and
     * resets its progress; unlike the button path, no callback is sent.
     */
    fun stopPlayer() {
        val playerPosition = player?.position
        player = null
        if (playerPosition != null) {
            notifyItemChanged(playerPosition, Payload(PayloadType.PLAYER_STOPPED))
        }
    }

    override fun getItemCount(): Int = recordings?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_night_sound, parent, false)
        return SoundViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is SoundViewHolder) return
        // The block view covers the row only while collapsed, and its click only logs an analytics
        // event.
        if (isExpanded) holder.blockView.setHidden() else holder.blockView.show()
        recordings?.get(position)?.let { recording ->
            with(holder) {
                startTimeView.text = timeFormatter.formatLocalTime(recording.startTime)
                // The row's shown length is the difference endTime minus startTime, formatted as
                // minutes and seconds.
                durationView.text = timeFormatter.formatMinutesSeconds(recording.endTime - recording.startTime)
                waveView.setBars(recording.amplitudes)
                // Example: with row 3 playing, binding row 3 restores the stored volume and
                // captures that wave view; if the same recycled view is later bound to row 5, its
                // progress resets to 0 and `playing` becomes false.
                player?.run {
                    if (this.position == position) {
                        holder.waveView.setProgress(this.volume)
                        this.waveView = holder.waveView
                    } else {
                        holder.waveView.setProgress(0f)
                    }
                    // A recycled wave view keeps animating only while it shows the playing item
                    if (this.waveView == holder.waveView) {
                        playing = this.position == position
                    }
                } ?: waveView.setProgress(0f)
                // Paused rows offer only deletion; otherwise the play button shows and is checked
                // only on the playing row.
                if (isPaused) {
                    playPauseButton.setHidden(true)
                    playPauseButton.isChecked = false
                    deleteButton.show()
                } else {
                    deleteButton.setHidden()
                    playPauseButton.show()
                    player?.run {
                        playPauseButton.isChecked = position == this.position
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty() || holder !is SoundViewHolder) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        // Only the first payload is applied, and the cast expects only this adapter's Payload
        // objects.
        val payload = payloads[0] as Payload
        when (payload.payloadType) {
            PayloadType.PLAYER_STOPPED -> {
                holder.playPauseButton.isChecked = false
                holder.waveView.setProgress(0f)
            }
            PayloadType.PLAYER_STARTED -> {
                // Attaches the fresh PlayerState to this row's wave so that setPlayerVolume can
                // draw on it; progress starts at 0, matching the 0f volume the click stores.
                player?.waveView = holder.waveView
                player?.playing = true
                holder.playPauseButton.isChecked = true
                holder.waveView.setProgress(0f)
            }
        }
    }

    private object RecordingsClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            Analytics.logEvent("SleepRecordings")
        }
    }

    /**
     * Inner so that its click listeners can read recordings and player and can notify the adapter.
     */
    inner class SoundViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val startTimeView: TextView = v.findViewById(ViewIds.tvSoundStartTime)
        val durationView: TextView = v.findViewById(ViewIds.tvSoundDuration)
        val playPauseButton: CheckableImageButton = v.findViewById(ViewIds.imbPlayPause)
        val deleteButton: ImageButton = v.findViewById(ViewIds.btnDelete)
        val waveView: SoundWaveView = v.findViewById(ViewIds.soundWaveView)
        val blockView: View = v.findViewById(ViewIds.vBlock)

        init {
            deleteButton.setOnClickListener {
                // The position is read at click time, so the id matches the row's current place in
                // the list.
                val recording = recordings?.get(adapterPosition) ?: return@setOnClickListener
                callback?.onDeleteRequested(recording.id)
            }

            blockView.setOnClickListener(RecordingsClickListener)

            playPauseButton.setOnClickListener { view ->
                val recording = recordings?.get(adapterPosition) ?: return@setOnClickListener
                // A checked button means this row is playing, so the click stops it and drops the
                // state.
                if ((view as CheckableImageButton).isChecked) {
                    callback?.onPlaybackStopped()
                    notifyItemChanged(adapterPosition, Payload(PayloadType.PLAYER_STOPPED))
                    player = null
                } else {
                    // Any other playing row is stopped and reset first, so at most one row shows
                    // as playing.
                    player?.run {
                        val playerPosition = position
                        callback?.onPlaybackStopped()
                        notifyItemChanged(playerPosition, Payload(PayloadType.PLAYER_STOPPED))
                    }
                    player = PlayerState(adapterPosition, 0f)
                    callback?.onPlayRequested((SnoreRecording.Companion).toUri(context, recording))
                    notifyItemChanged(adapterPosition, Payload(PayloadType.PLAYER_STARTED))
                }
            }
        }
    }
}
