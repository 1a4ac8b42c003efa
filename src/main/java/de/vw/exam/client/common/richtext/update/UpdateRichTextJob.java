/*
 * Runs in the background to check the RichText control. If the check fails, it installs the DLL,
 * manifest and config and then asks the user to restart. It returns ERROR only when the update
 * fails. It returns OK when the control is already correct or after a successful update.
 */
package de.vw.exam.client.common.richtext.update;

import de.vw.exam.client.common.richtext.internal.RichTextPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Update the Rich Text field
 * via a Job
 */
public class UpdateRichTextJob extends Job {
    /** Constructor */
    public UpdateRichTextJob() {
        super("Update RichText DLL");
    }
    
    @Override
    protected IStatus run(final IProgressMonitor monitor) {
        try {
            // The check blocks this worker thread until the display thread has finished it.
            if(DllUtil.isRichTextInstalled()) {
                //RichText already correctly installed
                return Status.OK_STATUS;
            } else if(!DllUtil.updateRichText()) {
                return new Status(IStatus.ERROR, 
                        RichTextPlugin.getPlugin().getSymbolicName(), 
                        "Unable to update RichText DLL!");
            }
        } finally {
            // Runs on every path, including both early returns.
            monitor.done();
        }
        //Ask for a workbench restart non-blocking using an asyncExec
        final Display display = PlatformUI.getWorkbench().getDisplay();
        // The dialog must run on the UI thread. Using asyncExec lets the job finish without
        // waiting for the user.
        display.asyncExec(new Runnable() {
            @Override
            public void run() {
                boolean confirm = MessageDialog
                        .openConfirm(
                                display.getActiveShell(), 
                                "Update RichText",
                                "RichText-DLL Updated. Restart required!");
                // On cancel, no restart happens, but the job still reports OK.
                if(confirm) {
                    PlatformUI.getWorkbench().restart();
                }
            }
        });
        return Status.OK_STATUS;
    }
}
