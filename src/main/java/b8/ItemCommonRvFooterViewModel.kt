package b8

/** The "no more items" footer row model. */
typealias ItemCommonRvFooterViewModel = footer.ItemCommonRvFooterViewModel
