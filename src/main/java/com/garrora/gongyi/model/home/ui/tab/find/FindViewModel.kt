/*
 * Adds nothing to BaseViewModel, and FindNewFragment uses it as its view-model type.
 */
package com.garrora.gongyi.model.home.ui.tab.find

import com.garrora.gongyi.work.base.component.BaseViewModel

class FindViewModel : BaseViewModel()
