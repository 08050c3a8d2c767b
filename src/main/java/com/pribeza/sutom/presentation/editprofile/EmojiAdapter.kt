/*
 * Lists one code-built text view per string in data. Each view shows getEmoji of its string and
 * reports the unconverted string to onEmojiSelected when tapped. bind replaces the click listener
 * on every rebind, so a recycled view always reports its current item.
 */
package com.pribeza.sutom.presentation.editprofile

import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R
import com.pribeza.sutom.utils.getEmoji

class EmojiAdapter(
    private val data: List<String>,
    private val onEmojiSelected: (String) -> Unit
) : RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder>() {

    class EmojiViewHolder(val textView: AppCompatTextView) :
        RecyclerView.ViewHolder(textView) {
        fun bind(item: String, onEmojiSelected: (String) -> Unit) {
            textView.text = getEmoji(item)
            // R here is the sdp library's, so the app colour needs its full package name.
            textView.setTextColor(ContextCompat.getColor(textView.context, com.pribeza.sutom.R.color.white))
            textView.setOnClickListener {
                onEmojiSelected(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val adapterLayout = AppCompatTextView(parent.context)
        adapterLayout.gravity = Gravity.CENTER
        // One sdp dimension sets both padding and text size. The textSize setter reads the pixel
        // count as sp, so font scaling enlarges the text again.
        val padding = parent.context.resources.getDimensionPixelSize(R.dimen._10sdp)
        adapterLayout.textSize = padding.toFloat()
        adapterLayout.setPadding(padding, padding, padding, padding)
        return EmojiViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        holder.bind(data[position], onEmojiSelected)
    }

    override fun getItemCount(): Int = data.size
}
