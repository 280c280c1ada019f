package com.renvolia.templateapp.resources

/** Data-binding mapper of this module, which holds none of the tree's layouts (the app's mapper lists it). */
class DataBinderMapperImpl : com.renvolia.framework.base.DataBinderMapperImpl()
