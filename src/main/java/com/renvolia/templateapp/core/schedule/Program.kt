/*
 * Plain holder whose times and duration stay unparsed strings; every field is nullable and starts
 * null.
 */
package com.renvolia.templateapp.core.schedule

class Program {
    var id:String? = null
    var keyNumber:String? = null
    var title:String? = null
    var description:String? = null
    var imageUrl:String? = null
    var startTime:String? = null
    var endTime:String? = null
    var duration:String? = null
}
