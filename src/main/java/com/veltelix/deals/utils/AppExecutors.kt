/*
 * Holds three shared executors: a single disk thread, so disk tasks run in submission order; a
 * pool of three threads for network calls; and one that posts tasks to the main looper.
 */
package com.veltelix.deals.utils

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Global executor pools for the whole application.
 */
object AppExecutors {
    private val diskIO = Executors.newSingleThreadExecutor()

    private val networkIO = Executors.newFixedThreadPool(3)

    private val mainThread = MainThreadExecutor()

    fun diskIO(): Executor {
        return diskIO
    }

    fun networkIO(): Executor {
        return networkIO
    }

    fun mainThread(): Executor {
        return mainThread
    }

    private class MainThreadExecutor : Executor {

        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
