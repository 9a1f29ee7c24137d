package app.customerservice.adapter

import android.view.View
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.common.collect.ImmutableList
import vip.weixiang.bean.repo.Faq
import vip.weixiang.bean.repo.FaqItem

/**
 * The meaning of first, second and third depends on type. Types 0 and 1 expect Faq, nullable
 * FaqItem and FaqAdapter; other types expect player control objects.
 */
class FaqStatusClickListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val faq = first as Faq
                val faqItem = second as FaqItem?
                val owner = third as FaqAdapter
                // This acts only from status 0, so later clicks do nothing. The status changes
                // even when faqItem is null; only the listener call is skipped.
                if (faq.status == 0) {
                    if (faqItem != null) {
                        owner.listener?.onUnhelpfulClick(faqItem)
                    }
                    faq.status = 1
                    owner.notifyDataSetChanged()
                }
            }
            1 -> {
                val faq = first as Faq
                val faqItem = second as FaqItem?
                val owner = third as FaqAdapter
                if (faq.status == 0) {
                    if (faqItem != null) {
                        owner.listener?.onViewExampleClick(faqItem)
                    }
                    faq.status = 2
                    owner.notifyDataSetChanged()
                }
            }

            else -> {
                val selectionAdapter = first as StyledPlayerControlView.i_2
                val group = second as TrackGroup
                val track = third as StyledPlayerControlView.h_2
                // With no player attached, nothing changes and the settings window stays open.
                val player = selectionAdapter.`this$0`.player ?: return
                val parameters = player.trackSelectionParameters
                var builder = parameters.buildUpon()
                // Replaces any override for this track type with this single track. The type is
                // removed from the disabled set so the selection can take effect.
                builder = builder
                    .setTrackSelectionOverrides(
                        parameters.trackSelectionOverrides
                            .buildUpon()
                            .setOverrideForType(
                                TrackSelectionOverrides.TrackSelectionOverride(
                                    group, ImmutableList.of(
                                        track.b
                                    )
                                )
                            )
                            .build()
                    )
                    .setDisabledTrackTypes(HashSet(parameters.disabledTrackTypes).apply { remove(track.a.getTrackType()) })
                // Parameters are applied before the selection view is updated and the window
                // dismissed.
                player.setTrackSelectionParameters(builder.build())
                selectionAdapter.f(track.c)
                selectionAdapter.`this$0`.settingsWindow.dismiss()
            }
        }
    }
}
