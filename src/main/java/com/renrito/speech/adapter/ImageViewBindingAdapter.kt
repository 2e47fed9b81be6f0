/*
 * Declares a singleton object in the adapter package that has no members.
 */
package com.renrito.speech.adapter

object ImageViewBindingAdapter{
}
