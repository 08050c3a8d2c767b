/*
 * Opens the shop screen: launch starts this activity with an explicit intent, and onCreate
 * inflates the layout through view binding and shows the binding's root.
 */
package com.pribeza.sutom.presentation.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pribeza.sutom.databinding.ActivityShopBinding

/** The shop: its nav graph (res/xml/shop_navigation) starts on ShopFragment, in shop_fragment_root. */
class ShopActivity : AppCompatActivity() {

    private lateinit var binding: ActivityShopBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityShopBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        fun launch(context: Context) {
            // With no new-task flag, a non-activity context here makes startActivity throw on most
            // Android versions.
            context.startActivity(
                Intent(context, ShopActivity::class.java)
            )
        }
    }
}
