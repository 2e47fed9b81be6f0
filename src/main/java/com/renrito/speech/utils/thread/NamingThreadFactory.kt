/*
 * Creates pool-named threads in the security manager's thread group, or else the caller's group,
 * with the given daemon flag and normal priority.
 */
package com.renrito.speech.utils.thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamingThreadFactory @JvmOverloads constructor(poolName: String, private val daemon: Boolean = false) : ThreadFactory {
    private val group: ThreadGroup
    private val threadNumber = AtomicInteger(1)
    private val namePrefix: String = "$poolName-thread-"

    init {
        val securityManager = System.getSecurityManager()
        group = securityManager?.threadGroup ?: Thread.currentThread().threadGroup
    }

    /**
     * Numbers start at 1, so a pool named io yields io-thread-1, then io-thread-2.
     */
    override fun newThread(r: Runnable) = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0L).also {
        it.isDaemon = daemon
        if (it.priority != Thread.NORM_PRIORITY) it.priority = Thread.NORM_PRIORITY
    }
}
