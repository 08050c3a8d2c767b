/*
 * Lists letter shapes for sale. DiffUtil matches shapes by id and rebinds one when equals differs.
 * Each holder previews its shape on a single SingleCharTextView, using the shape's drawable and
 * colour, then sets the install or price button through bindButton in the themes adapter's file. A
 * tap passes the shape id to the callback given to the adapter.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.ShopListShapeItemBinding
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.shop.shoplist.model.ShopListItem

/** The shop list's row of letter shapes: each one drawn behind a misplaced letter, with its button. */
class ShopListShapesAdapter(
    private val onShapeClicked: (id: String) -> Unit
) : ListAdapter<ShopListItem.Shapes.Shape, ShopListShapesAdapter.ShapeViewHolder>(
    object : DiffUtil.ItemCallback<ShopListItem.Shapes.Shape>() {
        override fun areItemsTheSame(oldItem: ShopListItem.Shapes.Shape, newItem: ShopListItem.Shapes.Shape): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ShopListItem.Shapes.Shape, newItem: ShopListItem.Shapes.Shape): Boolean =
            oldItem == newItem
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeViewHolder =
        ShapeViewHolder(ShopListShapeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onShapeClicked)

    override fun onBindViewHolder(holder: ShapeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ShapeViewHolder(
        private val binding: ShopListShapeItemBinding,
        private val onShapeClicked: (id: String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(shape: ShopListItem.Shapes.Shape) {
            val context = binding.root.context
            // The blue and white colour resources form one background and text pair, reused for
            // all three states, so previews differ only in the shape drawable and its colour.
            val colors = SingleCharTextView.Style.Colors(
                ContextCompat.getColor(context, R.color.blue),
                ContextCompat.getColor(context, R.color.white)
            )
            binding.sChar.setStyle(
                SingleCharTextView.Style(
                    default = colors,
                    correct = colors,
                    wrongPlace = colors,
                    shape = shape.resourceId,
                    shapeColor = shape.color,
                )
            )
            // Every item shows the same letter S in the WRONG_PLACE state, so it takes the
            // wrongPlace colours and the shape set just above.
            binding.sChar.setValue("S", State.WRONG_PLACE)
            bindButton(binding.buttonText, binding.buttonIcon, shape.state)
            binding.root.setOnClickListener {
                onShapeClicked.invoke(shape.id)
            }
        }
    }
}
