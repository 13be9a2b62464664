/*
 * Pairs a heading form element with the layout ID it is shown with.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement

data class FormHeader(
  val headingFormElement: HeadingFormElement,
  val layoutId: Int
)
