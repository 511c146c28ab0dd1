/*
 * Application start: keeps itself as a static instance, starts ARouter and registers the bookstore
 * service.
 */
package com.lanlatra.basic.app

import android.app.Application
import app.index.bookstore.BookStoreServiceImpl
import app.service.BookStoreService
import com.alibaba.android.arouter.launcher.ARouter
import common.service.ServiceHub

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, since code such as the catalogue reader reads App.instance.
        instance = this
        ARouter.init(this)
        // Registered at startup, before any screen looks it up.
        ServiceHub.getInstance().register(BookStoreService::class.java, BookStoreServiceImpl())
    }

    companion object {
        lateinit var instance: App
    }
}
