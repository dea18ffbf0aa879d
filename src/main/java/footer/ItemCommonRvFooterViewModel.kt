package footer

/**
 * The "no more items" footer row at the end of a list; the row's layout shows fixed content, so
 * the model only marks where the footer goes.
 */
class ItemCommonRvFooterViewModel
