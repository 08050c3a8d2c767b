/*
 * Builds the shop screen as one vertical RecyclerView list whose rows are all ShopListItem
 * subtypes. getItemViewType maps each subtype to an int constant, onCreateViewHolder builds the
 * matching holder from that constant, and onBindViewHolder casts the item back to the subtype for
 * that holder. The click lambdas given to the adapter are handed to the holders that need them, so
 * the screen's logic stays with the caller. Themes, shapes and credit swaps rows hold their own
 * nested adapters. The credits row also runs a countdown toward the next free credit, driven by
 * the row's attach and detach events.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import android.graphics.Paint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.ShopListBackgroundsItemBinding
import com.pribeza.sutom.databinding.ShopListChestItemBinding
import com.pribeza.sutom.databinding.ShopListCreditSwapsBinding
import com.pribeza.sutom.databinding.ShopListCreditsItemBinding
import com.pribeza.sutom.databinding.ShopListCreditsPlaceholderBinding
import com.pribeza.sutom.databinding.ShopListGiftsItemBinding
import com.pribeza.sutom.databinding.ShopListShapesItemBinding
import com.pribeza.sutom.databinding.ShopListThemesItemBinding
import com.pribeza.sutom.databinding.ShopListTitleItemBinding
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel
import com.pribeza.sutom.presentation.shop.shoplist.ShopListAdapter.ShopListViewHolder
import com.pribeza.sutom.presentation.shop.shoplist.ShopListAdapter.ShopListViewHolder.ShopListBackgroundsViewHolder
import com.pribeza.sutom.presentation.shop.shoplist.ShopListAdapter.ShopListViewHolder.ShopListChestViewHolder
import com.pribeza.sutom.presentation.shop.shoplist.ShopListAdapter.ShopListViewHolder.ShopListCreditSwapsViewHolder
import com.pribeza.sutom.presentation.shop.shoplist.ShopListAdapter.ShopListViewHolder.ShopListCreditsViewHolder
import com.pribeza.sutom.presentation.shop.shoplist.ShopListAdapter.ShopListViewHolder.ShopListGiftsViewHolder
import com.pribeza.sutom.presentation.shop.shoplist.ShopListAdapter.ShopListViewHolder.ShopListShapesViewHolder
import com.pribeza.sutom.presentation.shop.shoplist.ShopListAdapter.ShopListViewHolder.ShopListThemesViewHolder
import com.pribeza.sutom.presentation.shop.shoplist.ShopListAdapter.ShopListViewHolder.ShopListTitleViewHolder
import com.pribeza.sutom.presentation.shop.shoplist.model.ShopItemState
import com.pribeza.sutom.presentation.shop.shoplist.model.ShopListItem
import com.pribeza.sutom.presentation.shop.shoplist.model.ShopListItem.SwapCredits.SwapCredit.Type

/**
 * The caller supplies every user action as a lambda. onFreeCreditClicked receives a callback that
 * it must call once the claim has finished, passing whether the free credit is now locked.
 * onRefresh is called when the free-credit countdown ends.
 */
class ShopListAdapter constructor(
    private val onFreeCreditClicked: (callback: (hasLocked: Boolean) -> Unit) -> Unit,
    private val onCreditClicked: (credit: ShopCreditsViewModel.Credit) -> Unit,
    private val onChestClicked: () -> Unit,
    private val onRateClicked: () -> Unit,
    private val onShapeClicked: (id: String) -> Unit,
    private val onThemesClicked: (id: String) -> Unit,
    private val onRefresh: () -> Unit,
    private val onSwapCreditsClicked: (Type) -> Unit
) : ListAdapter<ShopListItem, ShopListViewHolder>(object : DiffUtil.ItemCallback<ShopListItem>() {
    /**
     * Rows are matched by id, so an item whose content changes but whose id stays the same is
     * updated in place and not removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: ShopListItem, newItem: ShopListItem): Boolean =
        oldItem.id == newItem.id

    /**
     * Contents are compared with equals, so a changed field leads to a rebind only if the
     * subtype's equals takes that field into account.
     */
    override fun areContentsTheSame(oldItem: ShopListItem, newItem: ShopListItem): Boolean =
        oldItem == newItem
}) {

    // These view-type ids only need to be distinct, because getItemViewType and onCreateViewHolder
    // are their only users. A new ShopListItem subtype needs a constant here and a branch in all
    // three methods below.
    companion object {
        private const val TITLE = 0
        private const val THEMES = 1
        private const val GIFTS = 2
        private const val CREDITS = 3
        private const val CHEST = 4
        private const val BACKGROUNDS = 5
        private const val SHAPES = 6
        private const val CREDIT_SWAP = 7
    }

    // Each holder is created with only the lambdas it uses. An unknown view type throws, so
    // getItemViewType and this when must stay in step.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TITLE -> ShopListTitleViewHolder(ShopListTitleItemBinding.inflate(inflater, parent, false))
            THEMES -> ShopListThemesViewHolder(ShopListThemesItemBinding.inflate(inflater, parent, false), onThemesClicked)
            GIFTS -> ShopListGiftsViewHolder(ShopListGiftsItemBinding.inflate(inflater, parent, false), onRateClicked)
            CREDITS -> ShopListCreditsViewHolder(
                ShopListCreditsItemBinding.inflate(inflater, parent, false),
                onFreeCreditClicked,
                onCreditClicked,
                onRefresh
            )
            CHEST -> ShopListChestViewHolder(ShopListChestItemBinding.inflate(inflater, parent, false), onChestClicked)
            BACKGROUNDS -> ShopListBackgroundsViewHolder(ShopListBackgroundsItemBinding.inflate(inflater, parent, false))
            SHAPES -> ShopListShapesViewHolder(ShopListShapesItemBinding.inflate(inflater, parent, false), onShapeClicked)
            CREDIT_SWAP -> ShopListCreditSwapsViewHolder(ShopListCreditSwapsBinding.inflate(inflater, parent, false), onSwapCreditsClicked)
            else -> throw RuntimeException()
        }
    }

    // The cast relies on getItemViewType having chosen this holder's type from the same item, so
    // the holder class and the item subtype always match for a position.
    override fun onBindViewHolder(holder: ShopListViewHolder, position: Int) {
        when (holder) {
            is ShopListTitleViewHolder -> holder.bind(getItem(position) as ShopListItem.Title)
            is ShopListThemesViewHolder -> holder.bind(getItem(position) as ShopListItem.Themes)
            is ShopListGiftsViewHolder -> holder.bind(getItem(position) as ShopListItem.Gifts)
            is ShopListCreditsViewHolder -> holder.bind(getItem(position) as ShopListItem.Credits)
            is ShopListChestViewHolder -> holder.bind(getItem(position) as ShopListItem.Chest)
            is ShopListBackgroundsViewHolder -> holder.bind(getItem(position) as ShopListItem.Backgrounds)
            is ShopListShapesViewHolder -> holder.bind(getItem(position) as ShopListItem.Shapes)
            is ShopListCreditSwapsViewHolder -> holder.bind(getItem(position) as ShopListItem.SwapCredits)
        }
    }

    // The when has no else branch, so it has to cover every ShopListItem subtype. Adding a subtype
    // without a branch here stops it from compiling.
    override fun getItemViewType(position: Int): Int =
        when (currentList[position]) {
            is ShopListItem.Title -> TITLE
            is ShopListItem.Themes -> THEMES
            is ShopListItem.Gifts -> GIFTS
            is ShopListItem.Credits -> CREDITS
            is ShopListItem.Chest -> CHEST
            is ShopListItem.Backgrounds -> BACKGROUNDS
            is ShopListItem.Shapes -> SHAPES
            is ShopListItem.SwapCredits -> CREDIT_SWAP
        }

    // The sealed base lets onBindViewHolder switch over a closed set of holder classes.
    sealed class ShopListViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        class ShopListTitleViewHolder constructor(
            private val binding: ShopListTitleItemBinding
        ) : ShopListViewHolder(binding.root) {
            /**
             * The binding's root view itself is the title text, so there is no child view to look
             * up.
             */
            private val titleTextView
                inline get() = binding.root

            fun bind(item: ShopListItem.Title) {
                titleTextView.setText(item.title)
            }
        }

        class ShopListThemesViewHolder constructor(
            private val binding: ShopListThemesItemBinding,
            onThemesClicked: (id: String) -> Unit
        ) : ShopListViewHolder(binding.root) {
            /**
             * The nested adapter is created once per holder and reused across binds, so submitList
             * can diff the new list against the list from the previous bind.
             */
            private val adapter = ShopListThemesAdapter(onThemesClicked)

            init {
                binding.root.adapter = adapter
            }

            fun bind(item: ShopListItem.Themes) {
                // The scroll runs in the commit callback, after the diff has been applied, so the
                // index found refers to the list now on screen and brings the installed theme into
                // view.
                adapter.submitList(item.themes) {
                    binding.root.scrollToPosition(item.themes.indexOfFirst { it.state == ShopItemState.IsInstalled })
                }
            }
        }

        class ShopListGiftsViewHolder constructor(
            private val binding: ShopListGiftsItemBinding,
            private val onRateClicked: () -> Unit
        ) : ShopListViewHolder(binding.root) {
            private val rateAppTitle
                inline get() = binding.rateAppTitle

            fun bind(item: ShopListItem.Gifts) {
                // The whole row is clickable and opens the rate action, and the item's data is not
                // read.
                binding.root.setOnClickListener {
                    onRateClicked.invoke()
                }
            }
        }

        /**
         * Shows purchasable credit packs in a grid along with a free-credit cell. The free-credit
         * cell is either claimable or locked behind a countdown.
         */
        class ShopListCreditsViewHolder constructor(
            private val binding: ShopListCreditsItemBinding,
            private val onFreeCreditClicked: (callback: (Boolean) -> Unit) -> Unit,
            private val onCreditClicked: (credit: ShopCreditsViewModel.Credit) -> Unit,
            private val onRefresh: () -> Unit
        ) : ShopListViewHolder(binding.root) {
            private val gridLayout
                inline get() = binding.gridLayout
            private val freeCredits
                inline get() = binding.freeCredits
            private val freeCreditsUnavailableFilter
                inline get() = binding.freeCreditsUnavailableFilter
            private val filterProgress
                inline get() = binding.filterProgress
            private val progressText
                inline get() = binding.progressText
            private val freeCreditButton
                inline get() = binding.freeCreditButton
            private val freeCreditButtonLoader
                inline get() = binding.freeCreditButtonLoader
            /**
             * Only one countdown exists per holder. startTimer cancels the old one before creating
             * a new one, so rebinding or reattaching never leaves two timers updating the same
             * views.
             */
            private var timer: CountDownTimer? = null
            /**
             * Kept in a field because the attach listener restarts the timer with no item at hand,
             * and it needs the target time from the last bind.
             */
            private var timeOfNextAvailable = 0L

            /**
             * The timer is cancelled on detach so it stops ticking for a row that is off screen.
             * On reattach it is rebuilt from timeOfNextAvailable, so the remaining time is worked
             * out again from the clock.
             */
            init {
                itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        startTimer()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        timer?.cancel()
                    }
                })
            }

            /**
             * Rebuilds the pack cells on every bind, because a recycled holder may still hold
             * cells from another item.
             */
            fun bind(item: ShopListItem.Credits) {
                // Removes every child except the first, which is the layout's own cell and is not
                // added here. Without this step, each bind would add cells on top of the old ones.
                gridLayout.removeViews(1, gridLayout.childCount - 1)
                val inflater = LayoutInflater.from(binding.root.context)
                // Each pack gets a freshly inflated cell, and a click on it reports that pack's id
                // to onCreditClicked.
                item.creditPack.forEach { pack ->
                    val creditViewBinding = ShopListCreditsPlaceholderBinding.inflate(inflater, gridLayout, false)
                    creditViewBinding.creditAmount.setText(pack.amount)
                    creditViewBinding.button.setText(pack.price)
                    creditViewBinding.root.setOnClickListener {
                        onCreditClicked.invoke(pack.id)
                    }
                    gridLayout.addView(creditViewBinding.root)
                }
                // Pad the last grid row with empty weighted cells
                val remainder = (item.creditPack.size + 1) % 3
                // The count adds one for the kept first child. With 4 packs there are 5 cells, and
                // 5 % 3 = 2, so 3 - 2 = 1 filler cell brings the total to 6, which is two full
                // groups of three. With 2 packs, 3 % 3 = 0 and no filler is added.
                if (remainder > 0) {
                    for (i in 0 until 3 - remainder) {
                        val view = View(binding.root.context)
                        // The filler has zero size and a column weight of 1, so it takes up an
                        // equal share of the row's width like a real cell and keeps the last row's
                        // cells the same width as the rows above.
                        val layoutParams = GridLayout.LayoutParams(ViewGroup.LayoutParams(0, 0))
                        layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                        view.layoutParams = layoutParams
                        gridLayout.addView(view)
                    }
                }

                binding.creditAmount.setText(item.freeCreditAmount.toString())
                freeCreditButton.setText(itemView.context.getString(R.string.shop_list_credit_item_button_free, item.freeCreditAvailable.toString()))

                // When a free credit is available, the lock filter and its progress are hidden and
                // the click handler is installed. Otherwise the filter is shown and the remaining
                // time is drawn at once, without waiting for the first timer tick.
                if (item.freeCreditAvailable > 0) {
                    freeCreditsUnavailableFilter.visibility = View.GONE
                    filterProgress.visibility = View.GONE
                    displayActiveFreeCreditItem()
                } else {
                    freeCreditsUnavailableFilter.visibility = View.VISIBLE
                    displayFreeCreditLocked(item.timeOfNextAvailable - System.currentTimeMillis())
                }

                // This field must be set before startTimer, because startTimer reads it to work
                // out the countdown length.
                timeOfNextAvailable = item.timeOfNextAvailable
                startTimer()
            }

            private fun startTimer() {
                timer?.cancel()
                // Ticks every 2 seconds until the target time. If the target time is already in
                // the past, a CountDownTimer finishes immediately and onRefresh asks the caller
                // for new data.
                timer = object : CountDownTimer(timeOfNextAvailable - System.currentTimeMillis(), 2_000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        displayFreeCreditLocked(millisUntilFinished)
                    }

                    override fun onFinish() {
                        onRefresh()
                    }
                }.start()
            }

            /**
             * Draws the locked state for the given remaining time, and is called both at bind time
             * and on each tick.
             */
            private fun displayFreeCreditLocked(timeMillis: Long) {
                // An hour maps to 100. For example, 1,800,000 ms (30 minutes) gives a progress of
                // 50, and 90,000 ms gives 2.5, which is truncated to 2.
                filterProgress.progress = (timeMillis / 3_600_000.0 * 100).toInt()
                // Whole minutes are rounded down and then 1 is added, so partial minutes count up.
                // For example, 90,000 ms shows "2 min" and 1,800,000 ms shows "31 min".
                progressText.setText("${(timeMillis / 60_000) + 1} min")
                filterProgress.visibility = View.VISIBLE
            }

            /**
             * Only installs the click handler. The free-credit views are changed when the click
             * happens, not here.
             */
            private fun displayActiveFreeCreditItem() {
                freeCredits.setOnClickListener {
                    freeCreditButton.visibility = View.GONE
                    freeCreditButtonLoader.visibility = View.VISIBLE
                    // The button is replaced by a loader until the caller calls back. Until then,
                    // the button stays hidden.
                    onFreeCreditClicked.invoke { hasLocked ->
                        freeCreditButtonLoader.visibility = View.GONE
                        freeCreditButton.visibility = View.VISIBLE
                        // When the result is locked, the cell stops taking clicks and the filter
                        // is shown. When it is not locked, the cell can be claimed again.
                        freeCredits.isClickable = !hasLocked
                        freeCreditsUnavailableFilter.visibility = if (hasLocked) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        class ShopListChestViewHolder constructor(
            private val binding: ShopListChestItemBinding,
            private val onChestClicked: () -> Unit
        ) : ShopListViewHolder(binding.root) {
            private val title
                inline get() = binding.title
            private val buttonPriceOld
                inline get() = binding.buttonTextOld
            private val buttonText
                inline get() = binding.buttonText

            fun bind(item: ShopListItem.Chest) {
                title.setText(item.title)
                buttonPriceOld.setText(item.oldPrice)
                // OR-ing the flag leaves it set when it is already set, so rebinding a recycled
                // holder keeps the old price struck through and does not toggle it.
                buttonPriceOld.paintFlags = buttonPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                buttonText.setText(item.newPrice)
                binding.root.setOnClickListener {
                    onChestClicked.invoke()
                }
            }
        }

        class ShopListBackgroundsViewHolder constructor(
            private val binding: ShopListBackgroundsItemBinding
        ) : ShopListViewHolder(binding.root) {
            fun bind(item: ShopListItem.Backgrounds) {
            }
        }

        /**
         * Works like the themes row, using a nested shapes adapter that is reused across binds.
         */
        class ShopListShapesViewHolder constructor(
            private val binding: ShopListShapesItemBinding,
            onShapeClicked: (String) -> Unit
        ) : ShopListViewHolder(binding.root) {
            private val adapter = ShopListShapesAdapter(onShapeClicked)

            init {
                binding.root.adapter = adapter
            }

            fun bind(item: ShopListItem.Shapes) {
                // After the new list has been committed, scrolls to the first shape whose state is
                // IsInstalled.
                adapter.submitList(item.shapes) {
                    binding.root.scrollToPosition(item.shapes.indexOfFirst { it.state == ShopItemState.IsInstalled })
                }
            }
        }

        /**
         * Shows the credit swap offers in a nested list, and forwards the Type of the offer that
         * was clicked.
         */
        class ShopListCreditSwapsViewHolder constructor(
            private val binding: ShopListCreditSwapsBinding,
            private val onSwapCreditsClicked: (Type) -> Unit
        ) : ShopListViewHolder(binding.root) {
            private val adapter = ShopListCreditSwapAdapter(onSwapCreditsClicked)

            init {
                binding.root.adapter = adapter
            }

            fun bind(item: ShopListItem.SwapCredits) {
                // There is no scroll callback here, unlike in the themes and shapes rows, so the
                // nested list keeps whatever scroll position it already had.
                adapter.submitList(item.creditSwaps)
            }
        }
    }
}
