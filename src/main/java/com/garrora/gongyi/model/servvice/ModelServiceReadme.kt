/*
 * Declares an empty class with no members or behaviour.
 */
package com.garrora.gongyi.model.servvice

class ModelServiceReadme
