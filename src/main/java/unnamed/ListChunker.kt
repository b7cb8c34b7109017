package unnamed

class ListChunker {

    companion object {
        // Splits the list into consecutive sublists of at most chunkSize elements
        fun <T> chunked(list: List<T>, chunkSize: Int): List<List<T>> {
            val size = list.size
            val chunksCount = (size + chunkSize - 1) / chunkSize
            return List(chunksCount) { i ->
                list.subList(i * chunkSize, minOf((i + 1) * chunkSize, size))
            }
        }
    }
}
