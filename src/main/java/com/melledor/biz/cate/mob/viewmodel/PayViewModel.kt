/*
 * Declares an empty view model with no state or behavior of its own.
 */
package com.melledor.biz.cate.mob.viewmodel

import androidx.lifecycle.ViewModel

class PayViewModel : ViewModel()
