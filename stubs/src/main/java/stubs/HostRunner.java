// Stand-in for the gateway host: runs one receipt task, args: handler class, account number, date (yyyy-MM-dd).
package stubs;

import java.io.FileInputStream;
import java.time.LocalDate;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class HostRunner {
    public static void main(String[] args) throws Exception {
        System.getProperties().load(new FileInputStream("stubs/settings.properties"));
        EBContext.getContext().setBankLoginID(System.getProperty("bankLoginId"));
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setAccNo(args[1]);
        task.setTransDate(LocalDate.parse(args[2]));
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        IBankReceiptHandle handler = (IBankReceiptHandle) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        if (handler.match(task)) {
            for (DownloadListDetail detail : handler.doBiz(task).getData()) {
                System.out.println(detail.getFileName() + " " + detail.getFileLink() + " " + detail.getReceiptJson());
            }
        }
    }
}
