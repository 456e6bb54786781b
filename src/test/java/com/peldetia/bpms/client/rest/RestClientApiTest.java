/*
 * Runs each command of RestClientApi.main against a StandInServer started once for the whole class
 * on a free port. Its URL reaches the client through the bct.bpms.rest.url system property.
 * Results are read from a handler on the RestClientApi logger rather than from stdout. Each logged
 * message goes into a shared list, and run() returns the last one. Files to upload are written
 * into one temp directory by file(). Because the server lives for the whole class, deployments
 * made in one test are still there in later tests.
 */
package com.peldetia.bpms.client.rest;

import com.peldetia.bpms.encoder.Base64;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.StandInServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Each command run through RestClientApi.main against the stand-in, read from the client's log. */
public class RestClientApiTest {

    private static StandInServer server;
    private static File dir;
    /**
     * Filled by the handler added in startServer and emptied before each test.
     */
    private static final List<String> log = new ArrayList<>();
    /** Held here: the logging manager keeps loggers only weakly, and a collected one drops the handler. */
    private static final Logger clientLogger = Logger.getLogger(RestClientApi.class.getName());

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port; url() then reports the real one.
        server = StandInServer.start(0);
        // Set before any command runs; the authenticate test reads the same property to build its
        // client directly.
        System.setProperty("bct.bpms.rest.url", server.url("/bpms/rest/CueRest/invokeService/"));
        dir = Files.createTempDirectory("bpms").toFile();
        clientLogger.addHandler(new Handler() {
            // Stores only the record's message text, which is exactly what the assertions compare
            // against.
            public void publish(LogRecord record) { log.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearLog() {
        // With the list empty, a command that logs nothing makes run() throw instead of returning
        // a line left over from an earlier command.
        log.clear();
    }

    /**
     * Creates parent directories, overwrites an existing file and returns its path, which the
     * expected success messages repeat.
     */
    private static String file(String name, String text) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    /** Runs the command and returns the last line it logged. */
    private static String run(String... args) throws Exception {
        // main must have logged its outcome by the time it returns, since the last line is read
        // straight after.
        RestClientApi.main(args);
        return log.get(log.size() - 1);
    }

    private static void deployService(String name) throws Exception {
        // The name is passed with -sn and also written into the file, so later commands can refer
        // to the service by it.
        run("deployService", "-sn", name, file(name + ".ebpac", "<service name='" + name + "'/>"));
    }

    @Test
    public void deployCmf() throws Exception {
        String cmf = file("orders.cmf", "<cmf><field name='id'/></cmf>");
        // Passes the tenant and file positionally, with the user given by the -u option; an
        // unknown tenant is reported by name.
        assertEquals("Successfully deployed the CMF file : " + cmf, run("deployCmf", "cuecent_tenant", "-u", "ESBADMIN", cmf));
        assertEquals("Unknown tenant : nobody", run("deployCmf", "nobody", cmf));
    }

    @Test
    public void deployService() throws Exception {
        String ebpac = file("Billing.ebpac", "<service/>");
        assertEquals("Successfully deployed the ebPAC service file : " + ebpac, run("deployService", ebpac));
        // The tenant can also be given with -t; a rejected deploy is logged with status=2 at the
        // end.
        assertTrue(run("deployService", "-t", "nobody", ebpac).endsWith("status=2"));
    }

    @Test
    public void deployServiceGivenABadFile() throws Exception {
        String txt = file("Billing.txt", "<service/>");
        // Only the extension differs from the successful deploy, and the server answers it with
        // 405.
        assertEquals("Could not deploy the service : " + txt + "; status=405", run("deployService", txt));
    }

    @Test
    public void authenticate() throws Exception {
        RestClientApi app = new RestClientApi(System.getProperty("bct.bpms.rest.url"));
        MessageDigest digest = MessageDigest.getInstance("SHA");
        // The password is sent as "{SHA}" followed by the Base64 of the SHA-1 digest of
        // "admin123".
        String hash = "{SHA}" + Base64.encodeBytes(digest.digest("admin123".getBytes("UTF-8")));
        assertTrue(app.authenticate("cuecent_tenant", "ESBADMIN", hash));
        // The same digest scheme over a different password must be refused.
        assertFalse(app.authenticate("cuecent_tenant", "ESBADMIN", "{SHA}" + Base64.encodeBytes(digest.digest("x".getBytes()))));
    }

    @Test
    public void getAllServices() throws Exception {
        deployService("Invoicing");
        // Deploying one name twice is expected to leave it listed at version 2.0.
        deployService("Invoicing");
        assertTrue(run("getAllServices", "cuecent_tenant").contains("Invoicing={version=2.0"));
    }

    @Test
    public void deployPropertyServiceThenGetLatestTp() throws Exception {
        String props = file("mail.properties", "smtp.port=2525\n");
        assertEquals("Successfully deployed the prop file : " + props, run("deployPropertyService", props));
        assertTrue(run("getLatestTp", "cuecent_tenant").contains("smtp.port=2525"));
    }

    @Test
    public void deployRuleGivenABareFileName() throws Exception {
        // Written to the working directory rather than the temp directory, so the command gets a
        // name with no path.
        File rule = new File("discount.rule");
        Files.write(rule.toPath(), "if amount > 100 then rate = 5".getBytes());
        try {
            assertEquals("Successfully deployed the rule: discount.rule", run("deployRule", "cuecent_tenant", "discount.rule", "amount,rate"));
        } finally {
            // Deleted in finally so a failed assertion does not leave the file behind.
            rule.delete();
        }
        // A rule shows up in the service list under its name prefixed with "/".
        assertTrue(run("getAllServices", "cuecent_tenant").contains("/discount={version="));
    }

    @Test
    public void isInstanceEnabled() throws Exception {
        deployService("Shipping");
        assertEquals("Instance is enabled for TenantId= cuecent_tenant; ServiceName=Shipping", run("isInstanceEnabled", "cuecent_tenant", "Shipping"));
        // A name never deployed is reported as disabled rather than as an error.
        assertTrue(run("isInstanceEnabled", "cuecent_tenant", "Nothing").startsWith("Instance is disabled"));
    }

    @Test
    public void executeService() throws Exception {
        deployService("Echo");
        // Input variables are given as JSON after -args.
        String line = run("executeService", "cuecent_tenant", "Echo", "-args", "{\"qty\": 5, \"item\": \"bolt\"}");
        assertTrue(line, line.startsWith("Execution Result of Echo = {serviceName=Echo, status=0, instanceId=Echo-1, outputVariables="));
        // The integer 5 is expected back as 5.0, numbers evidently coming back as floating point.
        assertTrue(line, line.contains("qty=5.0") && line.contains("item=bolt"));
        // An unknown service reports status=1 instead of failing the command.
        assertTrue(run("executeService", "cuecent_tenant", "Missing").contains("status=1"));
    }

    @Test
    public void getMailServerList() throws Exception {
        assertEquals("Mail Server List: [smtp.local]", run("getMailServerList", "cuecent_tenant"));
    }

    @Test
    public void createTenantThenGetAllTenants() throws Exception {
        // Four arguments after the command create a tenant by id; six give a JDBC URL, user and
        // password, and the tenant is then named by its second argument.
        assertTrue(run("createTenant", "admin2", "Acme", "cuecent_tenant", "acme_tenant").contains("status=0"));
        assertTrue(run("createTenant", "admin3", "Old", "cuecent_tenant", "jdbc:h2:old", "sa", "pw").contains("tenantId=Old"));
        // Five arguments, a URL and user without password, are rejected as a parameter mismatch.
        assertTrue(run("createTenant", "admin4", "Half", "cuecent_tenant", "jdbc:h2:half", "sa").startsWith("Parameters are not mached"));
        String tenants = run("getAllTenants", "cuecent_tenant");
        assertTrue(tenants, tenants.contains("acme_tenant={tenantName=Acme") && tenants.contains("Old={") && tenants.contains("cuecent_tenant="));
    }

    @Test
    public void artifactSyncDesc() throws Exception {
        String xpdl = file("flow.xpdl", "<Package/>");
        // The description lists the four column names of each artifact row.
        assertEquals("ArtifactSyncDesc : [status, artifactType, artifactName, version]", run("artifactSyncDesc", "cuecent_tenant", xpdl));
        // Syncing an XPDL file registers its process, named after the file, under "processes".
        assertTrue(run("getAllServices", "cuecent_tenant").contains("processes={flow={version=1.0"));
    }
}
