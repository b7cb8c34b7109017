/*
 * Copies launch extras from the starting Intent into DramaPlayActivity's fields when ARouter
 * injects this class. inject casts the target and then, for each field, reads a value under a
 * decoded key. It passes the field's current value as the default, so a missing extra leaves that
 * field unchanged. String fields are read from the extras Bundle only when that Bundle exists. Int
 * fields go through getIntExtra, which falls back to the default by itself.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

// ARouter locates this injector by the activity's class name plus "$$ARouter$$Autowired".
class `DramaPlayActivity$$ARouter$$Autowired` : ISyringe {

    /**
     * Fetched again from ARouter at the start of every inject call.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type makes this cast throw ClassCastException before any field is
        // touched.
        val substitute = target as DramaPlayActivity
        // A null Bundle keeps the field as it is. Otherwise getString returns the default for an
        // absent key, so an intent without this extra leaves dramaId exactly as the activity set
        // it.
        substitute.dramaId =
            if (substitute.intent.extras == null) substitute.dramaId else substitute.intent.extras!!.getString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                substitute.dramaId
            )
        // getIntExtra returns the default both when the intent has no extras and when the key is
        // absent, so no null check is needed here.
        substitute.from = substitute.intent.getIntExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            substitute.from
        )
        substitute.moduleName =
            if (substitute.intent.extras == null) substitute.moduleName else substitute.intent.extras!!.getString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                substitute.moduleName
            )
        substitute.moduleOrder = substitute.intent.getIntExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            substitute.moduleOrder
        )
        substitute.searchKeywords =
            if (substitute.intent.extras == null) substitute.searchKeywords else substitute.intent.extras!!.getString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                substitute.searchKeywords
            )
        substitute.continueEntrance =
            if (substitute.intent.extras == null) substitute.continueEntrance else substitute.intent.extras!!.getString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                substitute.continueEntrance
            )
        substitute.dramaSourceType = substitute.intent.getIntExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            substitute.dramaSourceType
        )
    }
}
