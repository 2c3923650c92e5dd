package com.melledor.biz.cate.mob.dialog

import androidx.fragment.app.DialogFragment

import com.melledor.biz.cate.mob.viewmodel.FoodSetViewModel

/**
 * Edits viewModel.food.
 */
class FoodEditFragment : DialogFragment() {
    private lateinit var viewModel: FoodSetViewModel

    fun setViewModel(viewModel: FoodSetViewModel) {
        this.viewModel = viewModel
    }
}
