/*
 * Captures a type argument at construction, read from the runtime subclass's generic superclass.
 */
package callbacks

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Subclassed anonymously (`object : GenericTypeHolder<T>() {}`) so the type argument T is kept in
 * the subclass's generic superclass and can be read at runtime despite erasure.
 */
abstract class GenericTypeHolder<T> protected constructor() {
    /**
     * Reads only the direct superclass. A class two levels below GenericTypeHolder sees its
     * non-parameterized parent there, and the cast fails.
     */
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
