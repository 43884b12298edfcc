/*
 * Scans each emitted path that exactly equals a watched path; a null watch list scans nothing, and
 * duplicates scan repeatedly.
 */
package app.scan

import kotlinx.coroutines.flow.FlowCollector

class ScanFlowCollector(val controller: ScanController) :
    FlowCollector<List<String>> {

    // 收到的路径若在监听列表中，则对其执行扫描
    override suspend fun emit(value: List<String>) {
        value.forEach { path ->
            controller.watcher.watchPaths?.forEach {
                if (path == it) {
                    controller.fileScanner.scan(path)
                }
            }
        }
    }
}
