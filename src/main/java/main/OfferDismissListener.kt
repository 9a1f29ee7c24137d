package main

import callevents.DismissListener

/** Told when an offer dialog (the discount offer) has been dismissed. */
interface OfferDismissListener : DismissListener
