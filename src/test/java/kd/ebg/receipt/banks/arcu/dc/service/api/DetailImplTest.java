/*
 * Checks DetailImpl.process against BankFrontServer. It must return the range's transactions
 * across pages in CSV order. It must return an empty list when the account has no rows or the
 * front end refuses the access number.
 */
package kd.ebg.receipt.banks.arcu.dc.service.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.arcu.dc.service.BankFrontTestBase;
import kd.ebg.receipt.banks.arcu.dc.service.BankReceiptFetchListImpl;
import kd.ebg.receipt.common.model.DetailInfo;

import org.junit.Test;

public class DetailImplTest extends BankFrontTestBase {
    private final BankReceiptFetchListImpl handler = new BankReceiptFetchListImpl();

    @Test
    public void processPagesThroughEveryTransactionOfTheRange() {
        DetailImpl detail = new DetailImpl();
        List<DetailInfo> details = detail.process(handler.buildReq("6001", LocalDate.of(2026, 12, 1)));
        assertEquals(45, details.size());
        // The expected index 60 here, and 20 after a single refused request below, fit a step of
        // 20 rows per request: starts 0, 20 and 40 cover the 45 rows.
        assertEquals("60", detail.getCurrentPage());
        for (int i = 0; i < details.size(); i++) {
            assertEquals("J" + i, details.get(i).getUniqueSeq());
        }
        // Detail 0 is a debit, so its opposite account is payee 7001; detail 7 is the credit,
        // whose opposite is payer 7007.
        assertEquals("7001", details.get(0).getOppAccNo());
        assertEquals("7007", details.get(7).getOppAccNo());
        assertTrue(details.get(7).getJson().contains("\"DFZH\":\"7007\""));
    }

    @Test
    public void processEndsOnAnEmptyPageOrAFailure() {
        DetailImpl detail = new DetailImpl();
        assertTrue(detail.process(handler.buildReq("6009", LocalDate.of(2026, 12, 1))).isEmpty());
        // BankFrontServer still compares userPassword with test.accessNum, so the 0 configured for
        // login wrong gets code 999999. The finally block restores login test on the shared
        // context.
        System.setProperty("wrong.accessNum", "0");
        EBContext.getContext().setBankLoginID("wrong");
        try {
            assertTrue(detail.process(handler.buildReq("6001", LocalDate.of(2026, 12, 1))).isEmpty());
            assertEquals("20", detail.getCurrentPage());
        } finally {
            EBContext.getContext().setBankLoginID("test");
        }
    }
}
