package app.scan

import kotlin.coroutines.cancellation.CancellationException
import logging.LoggerHolder

class ScanStarter(val controller: ScanController) {
    // 收集扫描结果流，出错时记录日志
    suspend fun start() {
        try {
            val scanner = ScanFlowCollector(controller)
            val flow = controller.watcher.scanRspFlow
            // Suspends until the flow completes; any other exception ends collection and is only
            // logged, while cancellation reaches the caller.
            flow.collect(scanner)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val logger = LoggerHolder.logger
            logger.logError()
            logger.logTrace()
        }
    }
}
