package combine

/**
 * The row under the combine: its go-to-cart button.
 */
class BottomButtonsModel
