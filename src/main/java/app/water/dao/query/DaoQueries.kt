package app.water.dao.query

import com.blankj.utilcode.util.TimeUtils
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.ralrilor.app.fitness.module.water.model.dao.CapSwitchDao
import com.ralrilor.app.fitness.module.water.model.dao.CapSwitchDao_
import com.ralrilor.app.fitness.module.water.model.dao.DailyWaterDao
import io.objectbox.Property
import io.objectbox.query.QueryBuilder

/**
 * Queries over the stored water records and the key-value boxes.
 */
object DaoQueries {

    /**
     * Millilitres drunk today: the first DailyWaterDao dated today, as WaterHomeFragment updates
     * it, or 0 when there is none.
     */
    @JvmStatic
    fun todayWaterVolume(): Int =
        DatabaseHolder.box(DailyWaterDao::class.java)?.all
            ?.firstOrNull { TimeUtils.isToday(it.date) }?.waterVolume ?: 0

    /**
     * The selected cup size in millilitres, or 200, the cup CapSwitchDialog selects when it seeds
     * the cups, while none is stored.
     */
    @JvmStatic
    fun selectedCapValue(): Int =
        DatabaseHolder.box(CapSwitchDao::class.java)?.query()
            ?.equal(CapSwitchDao_.isSelected, true)?.build()
            ?.use { it.findFirst() }?.capValue ?: 200

    /**
     * Runs builder for the rows whose property equals value, ignoring case as the key lookups do.
     */
    @JvmStatic
    fun <T> findEqual(builder: QueryBuilder<T>, property: Property<T>, value: String): List<T> =
        builder.equal(property, value, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use { it.find() }
}
