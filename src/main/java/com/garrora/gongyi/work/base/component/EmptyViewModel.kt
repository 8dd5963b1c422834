/*
 * Concrete BaseViewModel subclass that adds no state or behaviour.
 */
package com.garrora.gongyi.work.base.component

class EmptyViewModel : BaseViewModel()
