/*
 * Declares an empty callback interface with no members to implement.
 */
package com.renrito.speech.callback

interface ImeResponseKeyEvent {



}
