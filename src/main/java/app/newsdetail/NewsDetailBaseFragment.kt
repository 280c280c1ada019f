package app.newsdetail

/** The news item page's name for this package's Hilt page base. */
typealias NewsDetailBaseFragment = BaseFragment
