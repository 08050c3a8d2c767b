/*
 * Shows a calendar title item by setting only its subtitle on the bound layout's subtitle text
 * view.
 */
package com.pribeza.sutom.presentation.calendar.viewholder

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.databinding.CalendarTitleViewBinding

class CalendarTitleViewHolder(private val binding: CalendarTitleViewBinding) : RecyclerView.ViewHolder(binding.root) {

    private val subtitleView: AppCompatTextView
        get() = binding.calendarSubtitle

    fun bind(title: CalendarItem.Title) {
        // setText is called with the subtitle value as given, so it must be a type setText
        // accepts.
        subtitleView.setText(title.subtitle)
    }
}
