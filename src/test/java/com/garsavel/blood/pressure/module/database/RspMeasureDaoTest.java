/*
 * Checks the measurement table's query by user, newest first, and that inserting a row with an
 * existing _id replaces that row instead of adding another.
 */
package com.garsavel.blood.pressure.module.database;

import static org.junit.Assert.assertEquals;

import com.garsavel.blood.pressure.module.database.entity.RspMeasure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RspMeasureDaoTest {
    @Test
    public void historyQueryKeepsOneUsersReadingsNewestFirst() {
        RspMeasureDao dao = DbHelper.getInstance().getDaoSession().getRspMeasureDao();
        // The table is emptied first so the results depend only on the four inserts below.
        dao.deleteAll();
        dao.insertOrReplace(reading("r1", "u-1", "2024-03-01 08:00:00", 120));
        dao.insertOrReplace(reading("r2", "u-1", "2024-03-02 08:00:00", 135));
        dao.insertOrReplace(reading("r3", "u-2", "2024-03-03 08:00:00", 150));
        // This reuses the _id r1, so insertOrReplace overwrites the first row: u-1 keeps two rows
        // and r1's systolic becomes 122.
        dao.insertOrReplace(reading("r1", "u-1", "2024-03-01 08:00:00", 122));

        List<RspMeasure> list = dao.queryBuilder()
                .where(RspMeasureDao.Properties.Userid.eq("u-1"))
                .orderDesc(RspMeasureDao.Properties.Ctime).list();

        // r3 belongs to u-2 and is filtered out. The ctime strings run year, month, day, so
        // sorting them descending puts r2 before r1.
        assertEquals(2, list.size());
        assertEquals("r2", list.get(0).get_id());
        assertEquals(122, list.get(1).getSbp());
    }

    private static RspMeasure reading(String id, String userid, String ctime, int sbp) {
        RspMeasure measure = new RspMeasure();
        measure.set_id(id);
        measure.setUserid(userid);
        measure.setCtime(ctime);
        measure.setSbp(sbp);
        return measure;
    }
}
