/*
 * Copies a collection into an array without trusting its reported size. Both functions allocate
 * for that size and fill the array from the iterator. If more elements arrive, they grow the array
 * by about half; if fewer arrive, they trim it or mark the end. copyToArray fills the caller's
 * array when it is big enough.
 */
package app.collections

abstract class CollectionToArray {
  companion object {

    /**
     * Shared result for every empty input.
     */
    @JvmField
    val EMPTY_ARRAY = arrayOfNulls<Any>(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
      val size = collection.size
      if (size == 0) {
        return EMPTY_ARRAY
      }
      val iterator = collection.iterator()
      if (!iterator.hasNext()) {
        return EMPTY_ARRAY
      }
      var result = arrayOfNulls<Any>(size)
      var n = 0
      while (true) {
        result[n] = iterator.next()
        if (++n >= result.size) {
          if (!iterator.hasNext()) {
            return result
          }
          // grow by about half, capped just below Int.MAX_VALUE
          var cap = (n * 3 + 1) ushr 1
          // E.g. n = 10 gives cap 31 ushr 1 = 15; cap falls to n or below only when n * 3 + 1
          // overflows Int.
          if (cap <= n) {
            if (n < Integer.MAX_VALUE - 2) {
              cap = Integer.MAX_VALUE - 2
            } else {
              throw OutOfMemoryError()
            }
          }
          result = result.copyOf(cap)
        } else {
          if (!iterator.hasNext()) {
            // Fewer elements than size arrived, so only the n filled slots are kept.
            return result.copyOf(n)
          }
        }
      }
    }

    @JvmStatic
    fun copyToArray(collection: Collection<*>, destination: Array<Any?>): Array<Any?> {
      var result = destination
      val size = collection.size
      if (size == 0) {
        if (result.isNotEmpty()) {
          // A null in slot 0 marks that no elements follow.
          result[0] = null
        }
        return result
      }
      val iterator = collection.iterator()
      if (!iterator.hasNext()) {
        if (result.isNotEmpty()) {
          result[0] = null
        }
        return result
      }
      if (size <= result.size) {
        // result is big enough
      } else {
        // New array of the reported size, with the destination's runtime component type.
        @Suppress("UNCHECKED_CAST")
        result = java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>
      }
      var n = 0
      while (true) {
        result[n] = iterator.next()
        if (++n >= result.size) {
          if (!iterator.hasNext()) {
            return result
          }
          // grow by about half, capped just below Int.MAX_VALUE
          var cap = (n * 3 + 1) ushr 1
          if (cap <= n) {
            if (n < Integer.MAX_VALUE - 2) {
              cap = Integer.MAX_VALUE - 2
            } else {
              throw OutOfMemoryError()
            }
          }
          result = result.copyOf(cap)
        } else {
          if (!iterator.hasNext()) {
            // The caller's own array gets a null right after the last element; an array allocated
            // here is trimmed to n instead.
            if (result === destination) {
              result[n] = null
            } else {
              result = result.copyOf(n)
            }
            return result
          }
        }
      }
    }
  }
}
