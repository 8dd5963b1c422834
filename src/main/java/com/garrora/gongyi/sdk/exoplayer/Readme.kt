/*
 * An empty class with no members that only places a type here.
 */
package com.garrora.gongyi.sdk.exoplayer

class Readme
