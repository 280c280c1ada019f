package renmetro

/**
 * The activity that hosts [RenmeTroFragment], the YouTube detail pager; the fragment keeps it from
 * onAttach.
 */
interface DetailPagerHost
