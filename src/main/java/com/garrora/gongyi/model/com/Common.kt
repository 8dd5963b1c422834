/*
 * Declares an empty class Common with no members or behavior.
 */
package com.garrora.gongyi.model.com

class Common
