/*
 * Runs deployment and query operations against a remote REST service, either from the command line
 * or through the public methods. main selects a command by the first argument, and an executeX
 * method parses the remaining arguments, usually with ParseOptions, and calls a public method.
 * That method builds a map of input variables, sometimes reading a local file into it, and hands
 * it to invokeService. The map overload serializes it with Gson, the string overload performs the
 * HTTP POST to the base URL plus the service name, and the reply is parsed back into a map whose
 * "status" entry most callers read. The read timeout is instance state that a "timeout" entry in
 * any request map overwrites for all later calls on the same object.
 */
package com.peldetia.bpms.client.rest;

import com.peldetia.bpms.encoder.Base64;
import com.peldetia.bpms.engine.util.ParseOptions;
import com.peldetia.bpms.engine.util.StreamReader;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Console;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RestClientApi {

	/**
	 * Read once at class load from the bct.bpms.rest.url system property, falling back to the
	 * literal shown; only main uses it. Because the service name is appended with plain
	 * concatenation, the value must end with a slash.
	 */
	private static final String BPMS_REST_URL = System.getProperty( "bct.bpms.rest.url",
                                                                    "http://localhost:58214/bpms/rest/CueRest/invokeService/" );

	private static Logger logger = Logger.getLogger( RestClientApi.class.getName() );
	/**
	 * One Gson instance serves every request and reply on this object.
	 */
	private Gson gson = new Gson();
	/**
	 * Read timeout in milliseconds, 10 * 60 * 1000 = 600000 by default. invokeService casts it to
	 * int, so only values up to Integer.MAX_VALUE keep their meaning.
	 */
	private long timeOut = 10 * 60 * 1000;
	/**
	 * Prefix to which each service name is appended to form the request URL; fixed for the life of
	 * the instance.
	 */
	private final String bpmsRestUrl;

	public RestClientApi(String bpmsRestUrl) {
		this.bpmsRestUrl = bpmsRestUrl;
	}

	/**
	 * Use this constructor when calls need a different initial read timeout.
	 * executeService(String, String, String, Map) also copies this value into every request it
	 * sends.
	 */
	public RestClientApi(String bpmsRestUrl, long timeOut) {
		this.bpmsRestUrl = bpmsRestUrl;
		this.timeOut = timeOut;
	}

	/**
	 * Sends already-read CMF text under the "deployCustomMessage" service and returns the reply's
	 * "status" entry cast to String. The public deployCmf does the file handling and calls this
	 * with version "true".
	 */
	private String deployCmf( String tenantId, String tenantUsername, String filename, String cmfData, String version ) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put( "filename", filename );
		params.put( "cmfdata", cmfData );
		params.put( "tenantId", tenantId );
		params.put( "tenantUsername", tenantUsername );
		params.put( "version", version );
		return (String)invokeService( "deployCustomMessage", params ).get( "status" );
	}

	/**
	 * Closes each stream on its own and swallows any failure, so a failing input close still lets
	 * the output stream close. Either argument may be null.
	 */
	private void close( InputStream in, OutputStream out ) {
		if ( in != null ) {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		if ( out != null ) {
			try {
				out.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Loads the whole file as text. The buffer is sized from available() and filled by a single
	 * read(), and the bytes are decoded with the platform default charset. Any I/O exception
	 * propagates to the caller, which maps it to a local status code or message.
	 */
	private String readFile( String filePath ) throws Exception {
		final FileInputStream in = new FileInputStream( filePath );
		final byte[] bytes = new byte[in.available()];
		in.read( bytes );
		in.close();
		return new String( bytes );
	}

	private void executeGetAllTenants( String[] args ) {
		// discard the first argument
		String[] args2 = Arrays.copyOfRange( args, 1, args.length );
		String[] opts = new String[] {};
		String[] defaults = new String[] {};
		// With no declared options, every remaining argument lands in remArgs.
		final ParseOptions parser = new ParseOptions( args2, opts, defaults, "getAllTenant tenant_id" );
		if ( parser.remArgs.length != 1 ) {
			logger.log( Level.INFO, "TenantId is mandatory. Usage: " + "getAllTenant tenant_id" );
			System.exit( 5 );
		}
		Map<Object, Object> result = getAllTenants( parser.remArgs[0] );
		logger.log( Level.INFO,  result + "" );

	}

	/**
	 * Exits with code 9 unless exactly one path is given. A status of 1 counts as success; the
	 * local codes 404 and 406 from deployPropertyService land in the failure message.
	 */
	private void executeDeployPropertyService( String[] args ) {
		// discard the first argument
		String[] args2 = Arrays.copyOfRange( args, 1, args.length );
		String[] opts = new String[] {};
		String[] defaults = new String[] {};
		final ParseOptions parser = new ParseOptions( args2, opts, defaults, "deployPropertyService filePath" );
		if ( parser.remArgs.length != 1 ) {
			logger.log( Level.INFO, "filePath is mandatory. Usage: " + "deployPropertyService filePath" );
			System.exit( 9 );
		}
		int status = deployPropertyService( parser.remArgs[0] );
		if ( status == 1 ) {
			logger.log( Level.INFO,  "Successfully deployed the prop file : " + parser.remArgs[0] );
		} else {
			logger.log( Level.INFO, "Could not deploy the prop file : " + parser.remArgs[0] + "; status=" + status );
		}

	}

	private void executeArtifactSyncDesc( String[] args ) {
		// discard the first argument
		String[] args2 = Arrays.copyOfRange( args, 1, args.length );
		String[] opts = new String[] {};
		String[] defaults = new String[] {};
		final ParseOptions parser = new ParseOptions( args2, opts, defaults,
				"ArtifactSyncDesc filename_or_directory" );
		// Two positional arguments are required, the tenant id followed by the artifact path. The
		// rule category is always passed as null from this command, and only the keys of the reply
		// are logged.
		if ( parser.remArgs.length != 2 ) {
			logger.log( Level.INFO, "filename_or_directory is mandatory. Usage: "
					+ "ArtifactSyncDesc filename_or_directory" );
			System.exit( 9 );
		}
		Map<Object, Object> result = artifactSyncDesc( parser.remArgs[0], parser.remArgs[1], null );
		logger.log( Level.INFO, "ArtifactSyncDesc : " + ( result == null ? "null" : result.keySet() ) );

	}

	/**
	 * Unlike the other commands, this one reads args2 by position without ParseOptions. The
	 * argument count picks the request form: four values send a tenantId, and six send database
	 * connection details.
	 */
	private void executeCreateTenant( String[] args ) {
		// discard the first argument
		String[] args2 = Arrays.copyOfRange( args, 1, args.length );
		int len = args2.length;

		Map<Object, Object> inputVariables = new HashMap<Object, Object>();
		inputVariables.put( "loginId", args2[0] );
		inputVariables.put( "tenantName", args2[1] );
		inputVariables.put( "owner_tenant_id", args2[2] );

		// Six values, for example "u1 Acme t0 jdbc:x dbuser secret", fill dbUrl, dbUserName and
		// dbPassword after the three common keys.
		if ( len == 6 ) {
			inputVariables.put( "dbUrl", args2[3] );
			inputVariables.put( "dbUserName", args2[4] );
			inputVariables.put( "dbPassword", args2[5] );

		} else if ( len == 4 ) {
			// Four values, for example "u1 Acme t0 t9", send t9 as the new tenantId.
			inputVariables.put( "tenantId", args2[3] );
		} else {
			logger
				.log(
						Level.INFO,
						"Parameters are not mached for creating tenant, please follow this systax : "
								+ "createTenant loginId tenantName owner_tenant_id tenantId (or) loginId tenantName "
								+ "owner_tenant_id dbUrl dbUserName dbPassword " );
			return;
		}
		// The map sent here has the same keys as the matching public createTenant overload.
		Map<Object, Object> result = invokeService( "createTenant", inputVariables );
		logger.log( Level.INFO, "Tenant Successfully Created " + result );

	}

	private void executeGetMailServerList( String[] args ) {
		// discard the first argument
		String[] args2 = Arrays.copyOfRange( args, 1, args.length );
		String[] opts = new String[] {};
		String[] defaults = new String[] {};
		final ParseOptions parser = new ParseOptions( args2, opts, defaults, "getMailServerList tenant_id" );
		if ( parser.remArgs.length != 1 ) {
			logger.log( Level.INFO, "TenantId is mandatory. Usage: " + "getMailServerList tenant_id" );
			System.exit( 9 );
		}
		Map<Object, Object> result = getMailServerList( parser.remArgs[0] );
		logger.log( Level.INFO, "Mail Server List: " + ( result == null ? "null" : result.keySet() ) );
	}

	private void executeExecuteService( String[] args ) {
		// discard the first argument
		String[] args2 = Arrays.copyOfRange( args, 1, args.length );
		// values[0] holds the -o owner tenant and values[1] holds the -args JSON text. Both stay
		// null when the option is absent.
		String[] opts = new String[] { "-o", "-args" };
		String[] defaults = new String[] { null, null };
		final ParseOptions parser = new ParseOptions(
				args2,
				opts,
				defaults,
				"executeService exe_tenantId serviceName -o owner_tenantId -args <jsonString> \n"
						+ "          jsonString format = <[\"arg1\" : \"value1\", \"arg2\" : \"value2\" ]>" );
		if ( parser.remArgs.length != 2 ) {
			logger.log( Level.INFO,
					"exe_tenantId serviceName are mandatory. Usage: "
							+ "executeService exe_tenantId serviceName -o owner_tenantId -args <jsonString> \n"
							+ "          jsonString format = <[\"arg1\" : \"value1\", \"arg2\" : \"value2\" ]>" );
			printExecuteServiceHelp();
			// Exit code 8 is used only for this command.
			System.exit( 8 );
		}
		String exe_tenantId = parser.remArgs[0];
		String serviceName = parser.remArgs[1];
		// Gson parses a JSON object into a Map when asked for Object.class, so -args '{"a":"1"}'
		// becomes {a=1}. JSON numbers come back as Double. Without -args, an empty map is sent.
		Map<Object, Object> map = ( parser.values[1] == null ) ? new HashMap<Object, Object>()
				: (Map<Object, Object>)gson.fromJson( parser.values[1], Object.class );
		// The owner tenant may be null here and is passed on as is.
		Map<Object, Object> result = executeService( parser.values[0], exe_tenantId, serviceName, map );
		logger.log( Level.INFO,  "Execution Result of " + serviceName + " = " + result );
	}

	private void executeIsInstanceEnabled( String[] args ) {
		// discard the first argument
		String[] args2 = Arrays.copyOfRange( args, 1, args.length );
		String[] opts = new String[] {};
		String[] defaults = new String[] {};
		final ParseOptions parser = new ParseOptions( args2, opts, defaults,
				"isInstanceEnabled tenant_id serviceName" );
		if ( parser.remArgs.length != 2 ) {
			logger.log( Level.INFO,
					"TenantId and serviceName is mandatory. Usage: " + "isInstanceEnabled tenant_id serviceName" );
			printIsInstanceEnabledHelp();
			// Exit code 7 is used only for this command.
			System.exit( 7 );
		}
		if ( isInstanceEnabled( parser.remArgs[0], parser.remArgs[1] ) ) {
			logger.log( Level.INFO, "Instance is enabled for TenantId= " + parser.remArgs[0] + "; ServiceName="
					+ parser.remArgs[1] );
		} else {
			logger.log( Level.INFO, "Instance is disabled for TenantId= " + parser.remArgs[0] + "; ServiceName="
					+ parser.remArgs[1] );
		}
	}

	private void executeDeployCmf( String[] args ) throws Exception {
		// discard the first argument
		String[] args2 = Arrays.copyOfRange( args, 1, args.length );
		// -u is optional, so values[0] is null when no username is given. remArgs[0] is the tenant
		// and remArgs[1] is the CMF path.
		String[] opts = new String[] { "-u" };
		String[] defaults = new String[] { null };
		final ParseOptions parser = new ParseOptions( args2, opts, defaults,
				"tenant_id [-u username] filename_or_directory" );
		String ret = deployCmf( parser.remArgs[0], parser.values[0], parser.remArgs[1] );
		// The public deployCmf returns the server status, which is "0" on success. Otherwise it
		// returns a text message such as "3 : The CMF file does not exist : ...", which is logged
		// as is.
		if ( "0".equals( ret ) ) {
			logger.log( Level.INFO, "Successfully deployed the CMF file : " + parser.remArgs[1] );
		} else {
			logger.log( Level.INFO, ret );
		}
	}

	private void executeDeployService( String[] args ) throws Exception {
		// discard the first argument
		String[] args2 = Arrays.copyOfRange( args, 1, args.length );
		String[] opts = new String[] { "-u", "-p", "-at", "-st", "-t", "-sn" };
		// Defaults line up with opts by index: -u ESBADMIN, -p none, -at IDE_DEPLOY, -st
		// eventtrigger, -t cuecent_tenant, -sn none.
		String[] defaults = new String[] { "ESBADMIN", null, "IDE_DEPLOY", "eventtrigger", "cuecent_tenant", null };
		final ParseOptions parser = new ParseOptions(
				args2,
				opts,
				defaults,
				"[-u userName] [-p projectName] [-at actionType] [-st serviceType] [-t tenant_id] [-sn serviceName]"
						+ " serviceFilePath" );
		// The options are reordered to match the deployService signature: tenant (-t), user (-u),
		// project (-p), service type (-st), service name (-sn), the file path, and action type
		// (-at).
		int status = deployService( parser.values[4], parser.values[0], parser.values[1], parser.values[3],
				parser.values[5], parser.remArgs[0], parser.values[2] );

		// For this command, 1 is the success status. The local codes 404, 405 and 406 from
		// deployService fall into the failure message.
		if ( status == 1 ) {
			logger.log( Level.INFO, "Successfully deployed the ebPAC service file : " + parser.remArgs[0] );
		} else {
			logger.log( Level.INFO, "Could not deploy the service : " + parser.remArgs[0] + "; status=" + status );
		}
	}

	private void executeAuthenticate( String[] args ) throws Exception {
		// discard the first argument
		String[] args2 = Arrays.copyOfRange( args, 1, args.length );
		String[] opts = new String[] {};
		String[] defaults = new String[] {};
		final ParseOptions parser = new ParseOptions( args2, opts, defaults, "authenticate tenant_id username" );
		if ( parser.remArgs.length != 2 ) {
			printAuthenticateHelp();
			System.exit( 1 );
		}
		// System.console() is null when input is redirected or there is no terminal. In that case
		// the command stops with exit code 0 before asking for a password.
		final Console console = System.console();
		if ( console == null ) {
			System.out.println( "Please run this code from within a console." );
			System.exit( 0 );
		}
		System.out.println( "Enter password:" );
		final String pwd = new String( console.readPassword() );
		// "SHA" is the JCA alias for SHA-1. The digest is Base64-encoded and prefixed with
		// "{SHA}", so only this hash is sent and the typed password never is.
		final MessageDigest digest = MessageDigest.getInstance( "SHA" );
		digest.update( pwd.getBytes( "UTF-8" ) );
		final String passwordHash = "{SHA}" + Base64.encodeBytes( digest.digest() );
		if ( authenticate( parser.remArgs[0], parser.remArgs[1], passwordHash ) ) {
			logger.log( Level.INFO, "Successfully authenticated the user : " + parser.remArgs[0] + "/"
					+ parser.remArgs[1] );
		} else {
			logger.log( Level.INFO, "Invalid userName or password : " + parser.remArgs[0] + "/" + parser.remArgs[1] );
		}
	}

	private void executeGetAllServices( String[] args ) {
		// discard the first argument
		String[] args2 = Arrays.copyOfRange( args, 1, args.length );
		String[] opts = new String[] {};
		String[] defaults = new String[] {};
		final ParseOptions parser = new ParseOptions( args2, opts, defaults, "getAllServices tenant_id" );
		if ( parser.remArgs.length != 1 ) {
			logger.log( Level.INFO, "TenantId is mandatory. Usage: " + "getAllServices tenant_id" );
			System.exit( 5 );
		}
		// getAllServices has already converted every key and value to a String.
		Map result = getAllServices( parser.remArgs[0] );
		logger.log( Level.INFO,  result + "" );
	}

	private void executeGetLatestTp( String[] args ) {
		// discard the first argument
		String[] args2 = Arrays.copyOfRange( args, 1, args.length );
		String[] opts = new String[] {};
		String[] defaults = new String[] {};
		final ParseOptions parser = new ParseOptions( args2, opts, defaults, "getLatestTp tenant_id" );
		if ( parser.remArgs.length != 1 ) {
			logger.log( Level.INFO, "TenantId is mandatory. Usage: " + "getLatestTp tenant_id" );
			printGetLatestTpHelp();
			System.exit( 5 );
		}
		Map result = getLatestTp( parser.remArgs[0] );
		logger.log( Level.INFO,  result + "" );
	}

	/**
	 * The three positional arguments are the tenant, the rule file path and a raw ruleVariables
	 * string passed through unchanged. Exit code 6 is used when the count is wrong.
	 */
	private void executeDeployRule( String[] args ) {
		// discard the first argument
		String[] args2 = Arrays.copyOfRange( args, 1, args.length );
		String[] opts = new String[] {};
		String[] defaults = new String[] {};
		final ParseOptions parser = new ParseOptions( args2, opts, defaults,
				"deployRule tenant_id rule_file_path ruleVariables" );
		if ( parser.remArgs.length != 3 ) {
			logger.log( Level.INFO,
					"TenantId is mandatory. Usage: " + "deployRule tenant_id rule_file_path ruleVariables" );
			printDeployRuleHelp();
			System.exit( 6 );
		}
		// For rules, 0 means success, unlike the 1 that deployService and deployPropertyService
		// expect. Local codes such as 404 also count as failure.
		if ( deployRule( parser.remArgs[0], parser.remArgs[1], parser.remArgs[2] ) == 0 ) {
			logger.log( Level.INFO, "Successfully deployed the rule: " + parser.remArgs[1] );
		} else {
			logger.log( Level.INFO, "Some problem deploying the rule: " + parser.remArgs[1] );
		}
	}

	/**
	 * Turns a Gson reply into a String map with String.valueOf. A null value becomes "null", and
	 * Gson's Double 1.0 becomes "1.0". A null input map gives an empty map.
	 */
	private Map<String, String> convert( Map<Object, Object> parentMap ) {
		Map<String, String> retMap = new HashMap<String, String>();
		if ( parentMap != null ) {
			for ( Entry<Object, Object> entry : parentMap.entrySet() ) {
				retMap.put( String.valueOf( entry.getKey() ), String.valueOf( entry.getValue() ) );
			}
		}
		return retMap;
	}

	/**
	 * Keeps only the local entries that are missing on the server or whose value differs. For
	 * example, local {a=1, b=2} against server {a=1, b=3} yields {b=2}. Keys that exist only on
	 * the server are ignored, and one getLatestTp request is made per call.
	 */
	private Map<String, String> diffTp( String tenantId, Map<String, String> tpMap ) {
		Map<String, String> cmMap2 = getLatestTp( tenantId );
		Map<String, String> retMap = new HashMap<String, String>();
		for ( Entry<String, String> entry : tpMap.entrySet() ) {
			String value = cmMap2.get( entry.getKey() );
			if ( value == null || ( !value.equals( entry.getValue() ) ) ) {
				retMap.put( entry.getKey(), entry.getValue() );
			}
		}
		return retMap;
	}

	/**
	 * Returns null on any failure, such as a missing file or a bad format, and deployTp turns that
	 * into 406. The close in finally runs after the explicit close, which close() tolerates.
	 */
	private Map<String, String> getProps( String propsFilePath ) {
		Map<String, String> propsMap = new HashMap<String, String>();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream( propsFilePath );
			Properties props = new Properties();
			props.load( fis );
			for ( Entry<Object, Object> entry : props.entrySet() ) {
				propsMap.put( String.valueOf( entry.getKey() ), String.valueOf( entry.getValue() ) );
			}
			fis.close();
		} catch (Exception e) {
			return null;
		} finally {
			close( fis, null );
		}
		return propsMap;
	}

	/**
	 * Sizes the buffer from file.length() cast to int and fills it with one read(). Any failure is
	 * printed and rethrown unchecked, so callers without their own catch propagate it.
	 */
	private static byte[] readContentIntoByteArray( File file ) {
		FileInputStream fileInputStream = null;
		byte[] bFile = new byte[(int)file.length()];
		try {
			// convert file into array of bytes
			fileInputStream = new FileInputStream( file );
			fileInputStream.read( bFile );
			fileInputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException( e );
		}
		return bFile;
	}

	/**
	 * Sends the caller's map unchanged to the "createTenant" service, with no key checks.
	 */
	public Map<Object, Object> getCreateTenantList( Map<Object, Object> inputVariables ) {
		return invokeService( "createTenant", inputVariables );
	}

	/**
	 * Uses the same keys as the four-argument command form. A tenantId is sent instead of database
	 * details.
	 */
	public Map<Object, Object> createTenant( String loginId, String tenantName, String owner_tenant_id, String tenantId ) {

		Map<Object, Object> inputVariables = new HashMap<Object, Object>();
		inputVariables.put( "loginId", loginId );
		inputVariables.put( "tenantName", tenantName );
		inputVariables.put( "owner_tenant_id", owner_tenant_id );

		inputVariables.put( "tenantId", tenantId );

		Map<Object, Object> result = invokeService( "createTenant", inputVariables );
		logger.log( Level.INFO, "Tenant Successfully Created with new schema " + result );
		return result;

	}

	/**
	 * Uses the six-argument form, which sends database connection details instead of a tenantId.
	 */
	public Map<Object, Object> createTenant( String loginId, String tenantName, String owner_tenant_id,
			String dbUrl, String dbUserName, String dbPassword ) {

		Map<Object, Object> inputVariables = new HashMap<Object, Object>();
		inputVariables.put( "loginId", loginId );
		inputVariables.put( "tenantName", tenantName );
		inputVariables.put( "owner_tenant_id", owner_tenant_id );

		inputVariables.put( "dbUrl", dbUrl );
		inputVariables.put( "dbUserName", dbUserName );
		inputVariables.put( "dbPassword", dbPassword );
		
		Map<Object, Object> result = invokeService( "createTenant", inputVariables );
		logger.log( Level.INFO, "Tenant Successfully Created, which is pointing to the existing schema " + result );
		return result;

	}
	
	public Map<Object, Object> getWorkflowStatus(String exe_tenantId, String serviceName,String processInstanceId)
{
	// status lookup is not implemented
	Map<Object, Object> result = new HashMap<Object, Object>();
	
	// This method always returns null, so callers must handle a null result.
	return null;

}
	
	/**
	 * It invokes getAllTenants rest API
	 */
	public Map<Object, Object> getAllTenants( String exe_tenantId ) {

		Map<Object, Object> inputVariables = new HashMap<Object, Object>();
		inputVariables.put( "tenantId", exe_tenantId );

		// The tenant id travels under the key "tenantId".
		Map<Object, Object> result = invokeService( "getAllTenants", inputVariables );

		return result;

	}

	/**
	 * Returns 404 when the file is missing, 406 when reading it fails, and otherwise the server
	 * "status" parsed as an integer. The file name is sent under "propertyFile" and its content
	 * under "propertyFileName".
	 */
	public int deployPropertyService( String filePath ) {

		Map<Object, Object> inputVariables = new HashMap<Object, Object>();
		File file = new File( filePath );
		inputVariables.put( "propertyFile", file.getName() );

		if ( file.exists() ) {
			String fileName = filePath;
			String fileContent = null;
			try {
				fileContent = readFile( fileName );
			} catch (Exception e) {
				return 406;
			}
			inputVariables.put( "propertyFileName", fileContent );

			Map<Object, Object> result = invokeService( "deployPropertyService", inputVariables );

			return Integer.valueOf( (String)result.get( "status" ) );
		} else
			return 404;

	}

	/**
	 * Sends a local artifact with a type chosen from its file extension. For "/x/Order.v2.cmf",
	 * artifactName is "Order.v2" and artifactType is "CMF". A read failure or an unknown extension
	 * ends the whole JVM with exit code 9 instead of returning.
	 */
	public Map<Object, Object> artifactSyncDesc( String tenantId, String artifactPath, String ruleCategory ) {

		File file = new File( artifactPath );
		String artifactName = file.getName();
		String artifactData = null;
		try {
			int index = artifactName.lastIndexOf( '.' );
			if ( index >= 0 ) {
				artifactName = artifactName.substring( 0, index );
			}
			artifactData = readFile( artifactPath );
		} catch (Exception e) {
			logger.log( Level.INFO, "ArtifactSyncDesc: filename_or_directory is empty" );
			System.exit( 9 );
		}
		if ( artifactData == null ) {
			logger.log( Level.INFO, "ArtifactSyncDesc: filename_or_directory is empty" );
			System.exit( 9 );
		}
		Map<Object, Object> inputVariables = new HashMap<Object, Object>();
		// The extension checks use the full file name, because artifactName has already lost its
		// extension.
		if ( file.getName().endsWith( ".ebpac" ) ) {
			inputVariables.put( "artifactType", "Service" );
		} else if ( file.getName().endsWith( ".cmf" ) ) {
			inputVariables.put( "artifactType", "CMF" );
		} else if ( file.getName().endsWith( ".xpdl" ) ) {
			inputVariables.put( "artifactType", "Process" );
		} else if ( file.getName().endsWith( ".rule" ) ) {
			inputVariables.put( "artifactType", "Rule" );
			// The rule category is only sent for .rule files, and the command-line path always
			// passes null.
			inputVariables.put( "ruleCategoryName", ruleCategory );
		} else {
			logger.log( Level.INFO, "ArtifactSyncDesc: filename_or_directory is not valid" );
			System.exit( 9 );
		}
		inputVariables.put( "artifactName", artifactName );
		inputVariables.put( "artifactData", artifactData );
		inputVariables.put( "tenantId", tenantId );

		return invokeService( "ArtifactSyncDesc", inputVariables );

	}

	public Map<Object, Object> getMailServerList( String exe_tenantId ) {

		Map<Object, Object> inputVariables = new HashMap<Object, Object>();
		inputVariables.put( "tenantId", exe_tenantId );

		Map<Object, Object> result = invokeService( "getMailServerList", inputVariables );

		return result;

	}

	/**
	 * Sends the file fileDirPath/fileName through the file-aware invokeService overload. Both
	 * tenants are fixed to "cuecent_tenant", and the input variables are left empty. No "timeout"
	 * entry is added, so the current timeOut applies.
	 */
	public Map<Object, Object> executeService( String fileDirPath, String fileName, String serviceName ) {
		Map<Object, Object> inputVariables = new HashMap<Object, Object>();

		Map<Object, Object> argsMap = new HashMap<Object, Object>();
		argsMap.put( "exe_tenantId", "cuecent_tenant" );
		argsMap.put( "owner_tenantId", "cuecent_tenant" );
		argsMap.put( "serviceName", serviceName );
		argsMap.put( "inputVariables", inputVariables );
		return invokeService( "executeService", argsMap, fileDirPath, fileName );
	}

	/**
	 * It invokes executeService rest API
	 */
	public Map<Object, Object> executeService( String owner_tenantId, String exe_tenantId, String serviceName,
			Map<Object, Object> inputVariables ) {

		Map<Object, Object> argsMap = new HashMap<Object, Object>();
		argsMap.put( "owner_tenantId", owner_tenantId );
		argsMap.put( "exe_tenantId", exe_tenantId );
		argsMap.put( "serviceName", serviceName );
		argsMap.put( "inputVariables", inputVariables );
		// invokeService copies this entry into timeOut before sending. Gson also serializes it
		// into the request body.
		argsMap.put( "timeout", timeOut );
		return invokeService( "executeService", argsMap );
	}

	/**
	 * It invokes executeService rest API
	 */
	public String executeService( String owner_tenantId, String exe_tenantId, String serviceName,
			JsonObject inputVariables ) {

		// Builds the JSON directly and returns the raw reply text. The "System_error" marker and
		// the "{}" fallback reach the caller unchanged.
		JsonObject jobject = new JsonObject();
		jobject.addProperty( "owner_tenantId", owner_tenantId );
		jobject.addProperty( "exe_tenantId", exe_tenantId );
		jobject.addProperty( "serviceName", serviceName );
		jobject.add( "inputVariables", inputVariables );
		return invokeService( "executeService", jobject.toString() );
	}

	/**
	 * Inlines local files as Base64 only when inputVariables contains both "ebpac_variable_name"
	 * and "fileAttachments". Each attachment object must have a "fileCompletePath" entry and
	 * receives a new "fileContent" property, which changes the caller's JsonObject. A read failure
	 * escapes as a RuntimeException.
	 */
	public String executeServiceFileAttachment( String owner_tenantId, String exe_tenantId, String serviceName,
			JsonObject inputVariables ) {
		File filePath;

		JsonObject jobject = new JsonObject();
		jobject.addProperty( "owner_tenantId", owner_tenantId );
		jobject.addProperty( "exe_tenantId", exe_tenantId );
		jobject.addProperty( "serviceName", serviceName );
		if(inputVariables.get( "ebpac_variable_name" ) != null && inputVariables.get( "fileAttachments" ) != null){		
		JsonArray jArray = inputVariables.get( "fileAttachments" ).getAsJsonArray();
		for ( int i = 0; i < jArray.size(); i++ ) {
			JsonObject eachFile = jArray.get( i ).getAsJsonObject();
			String filePathString = eachFile.get( "fileCompletePath" ).getAsString();
			filePath = new File( filePathString );
			eachFile.addProperty( "fileContent", Base64.encodeBytes( readContentIntoByteArray( filePath ) ) );
		}
		}
		jobject.add( "inputVariables", inputVariables );

		return invokeService( "executeService", jobject.toString() );
	}

	public boolean isInstanceEnabled( String tenantId, String serviceName ) {
		Map<Object, Object> inputVariables = new HashMap<Object, Object>();
		inputVariables.put( "tenantId", tenantId );
		inputVariables.put( "serviceName", serviceName );
		Map<Object, Object> result = invokeService( "isInstanceEnabled", inputVariables );
		// Boolean.valueOf is true only for "true", ignoring case. A null or any other value gives
		// false.
		return Boolean.valueOf( (String)result.get( "status" ) );
	}

	/**
	 * Deploys a .rule file. For "rules/Pricing/discount.rule", the category is "Pricing" and the
	 * rule name is "discount", after dropping the five characters of ".rule". Returns 404 when the
	 * file is missing, 405 for any other extension, 406 when reading fails, and otherwise the
	 * server status.
	 */
	public int deployRule( String tenantId, String filePath, String ruleVariables ) {
		File file = new File( filePath );
		if ( file.exists() ) {
			String fileName = file.getName();
			if ( fileName.endsWith( ".rule" ) ) {
				// getAbsoluteFile() ensures a bare relative name like "discount.rule" still has a
				// parent directory to name.
				String ruleCategory = file.getAbsoluteFile().getParentFile().getName();
				String ruleName = fileName.substring( 0, fileName.length() - 5 );

				Map<Object, Object> inputVariables = new HashMap<Object, Object>();
				inputVariables.put( "tenantId", tenantId );
				inputVariables.put( "filePath", filePath );
				inputVariables.put( "ruleCategoryName", ruleCategory );
				inputVariables.put( "ruleName", ruleName );
				String fileContent = null;
				try {
					fileContent = readFile( filePath );
				} catch (Exception e) {
					return 406;
				}
				inputVariables.put( "attachedFile", fileContent );
				inputVariables.put( "ruleVariableStr", ruleVariables );

				Map<Object, Object> result = invokeService( "deployCombinedRule", inputVariables );

				return Integer.valueOf( (String)result.get( "status" ) );
			} else
				return 405;
		} else
			return 404;
	}

	public Map<String, String> getAllServices( String tenantId ) {
		Map<Object, Object> inputVariables = new HashMap<Object, Object>();
		inputVariables.put( "tenantId", tenantId );
		return convert( invokeService( "getAllServices", inputVariables ) );
	}

	public Map<String, String> getLatestTp( String tenantId ) {
		Map<Object, Object> inputVariables = new HashMap<Object, Object>();
		inputVariables.put( "tenantId", tenantId );
		// Each value is converted to a String, for example a JSON 2 becomes "2.0".
		return convert( invokeService( "getLatestTp", inputVariables ) );
	}

	/**
	 * Expects the "{SHA}..." hash rather than the plain password. It returns true only when the
	 * reply's status renders as "0", and a missing status becomes "null", which fails.
	 */
	public boolean authenticate( String tenantId, String userName, String passwordHash ) {
		Map<Object, Object> inputVariables = new HashMap<Object, Object>();
		inputVariables.put( "tenantId", tenantId );
		inputVariables.put( "userName", userName );
		inputVariables.put( "password", passwordHash );
		Map<Object, Object> result = invokeService( "authenticate", inputVariables );
		return "0".equals( ( result != null ) ? String.valueOf( result.get( "status" ) ) : "" );
	}

	/**
	 * Returns 406 when the properties file cannot be read, and 2 when nothing differs from the
	 * server, in which case no deploy request is sent. Otherwise it returns the server status.
	 * Parsing goes through Double, so both "1" and 1.0 give 1.
	 */
	public int deployTp( String tenantId, String propsFilePath ) {
		Map<String, String> tpMap = getProps( propsFilePath );
		if ( tpMap == null ) {
			return 406;
		}
		Map<Object, Object> inputVariables = new HashMap<Object, Object>();
		inputVariables.put( "tenantId", tenantId );
		Map<String, String> argsMap = diffTp( tenantId, tpMap );
		if ( argsMap.size() == 0 ) {
			return 2;
		}
		inputVariables.put( "ARGS", argsMap );
		Map<Object, Object> result = invokeService( "DeployTenantProperties", inputVariables );
		return Double.valueOf( String.valueOf( result.get( "status" ) ) ).intValue();
	}

	/**
	 * It invokes deployService rest API
	 */
	public int deployService( String tenantId, String tenantUsername, String projectName,
			String serviceType, String serviceName, String filePath, String actionType ) {

		String fileName;
		String fileContent;
		File file = new File( filePath );
		if ( file.exists() ) {
			fileName = file.getName();
			if ( fileName.endsWith( ".ebpac" ) ) {

				try {
					fileContent = readFile( filePath );
				} catch (Exception e) {
					return 406;
				}

				// Without an explicit name, the file name minus its last extension is used. For
				// example, "/svc/Order.ebpac" becomes "Order".
				if ( serviceName == null ) {
					serviceName = file.getName();
					int index = serviceName.lastIndexOf( '.' );
					if ( index >= 0 ) {
						serviceName = serviceName.substring( 0, index );
					}
				}
				Map<Object, Object> inputVariables = new HashMap<Object, Object>();
				inputVariables.put( "tenantId", tenantId );
				inputVariables.put( "tenantUsername", tenantUsername );
				inputVariables.put( "projectName", projectName );
				inputVariables.put( "serviceType", serviceType );
				inputVariables.put( "serviceName", serviceName );
				inputVariables.put( "attachedFile", fileContent );
				inputVariables.put( "actionType", actionType );
				inputVariables.put( "versionFlag", "true" );
				Map<Object, Object> result = invokeService( "deployService", inputVariables );
				return Integer.valueOf( (String)result.get( "status" ) );
			} else
				return 405;
		}

		return 404;
	}

	/**
	 * Returns the server status for a single CMF file. A read failure or any exception during the
	 * deploy gives "2 : <message>", and a missing path gives "3 : ...".
	 */
	public String deployCmf( String tenantId, String tenantUsername, String filePath ) {
		File file = new File( filePath );
		if ( file.exists() ) {
			String cmfName = file.getName();
			int index = cmfName.lastIndexOf( '.' );
			if ( index >= 0 ) {
				cmfName = cmfName.substring( 0, index );
			}
			String cmfData;
			try {
				cmfData = readFile( filePath );
				return deployCmf( tenantId, tenantUsername, cmfName, cmfData, "true" );
			} catch (Exception e) {
				return "2 : " + e.getMessage();
			}
		}
		return "3 : The CMF file does not exist : " + filePath;
	}

	/**
	 * Never returns null. Any exception is printed and an empty map is returned. The reply must be
	 * a JSON object for the cast to Map to hold.
	 */
	public Map<Object, Object> invokeService( String serviceName, Map<Object, Object> inputVariables ) {
		try {
			String json = gson.toJson( inputVariables );
			if(inputVariables.get("timeout") != null ){
			 // The cast requires the "timeout" entry to be a Long. The value stays on the
			 // instance, so later calls without a "timeout" entry keep using it.
			 this.timeOut = (Long)inputVariables.get("timeout");
			}
			
			String response = invokeService( serviceName, json );
			// The string overload returns "System_error" on a read timeout. That case becomes a
			// one-entry map instead of being parsed as JSON.
			if ( response.contains("System_error")){
				Map<Object, Object> resp = new HashMap<Object,Object>();
				resp.put("System_error", "Read timed out Exception");
				return resp ;
			}
			return (Map<Object, Object>)gson.fromJson( response, Object.class );
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return new HashMap<Object, Object>();
	}
	
	/**
	 * Reads fileDirPath + separator + fileName, then adds its Base64 text as "fileContent" and the
	 * bare name as "fileName" to the caller's map, which changes that map. A read failure is
	 * caught below and gives an empty map.
	 */
	public Map<Object, Object> invokeService( String serviceName, Map<Object, Object> inputVariables, String fileDirPath, String fileName) {
		try {
			if(inputVariables.get("timeout") != null ){
				this.timeOut = (Long)inputVariables.get("timeout");
			}
			
			File file = new File(fileDirPath+File.separator+fileName);
			System.out.println("fileName ----  "+fileName);
			inputVariables.put("fileContent", Base64.encodeBytes( readContentIntoByteArray( file ) ));
			inputVariables.put("fileName", fileName);
			String response = invokeService( serviceName, gson.toJson( inputVariables ) );
			if ( response.contains("System_error")){
				Map<Object, Object> resp = new HashMap<Object,Object>();
				resp.put("System_error", "Read timed out Exception");
				return resp ;
			}
			return (Map<Object, Object>)gson.fromJson( response, Object.class );
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return new HashMap<Object, Object>();
	}

	/**
	 * Performs the POST and returns the body text. A read timeout returns "System_error", and any
	 * other failure returns "{}". Only the read timeout is set, so connecting uses the platform
	 * default.
	 */
	public String invokeService( final String serviceName, final String json ) {
		HttpURLConnection urlConnection;
		OutputStream outputStream = null;
		InputStream inputStream = null;
		String response = "";
		try {
			// the request body may carry passwords, so only the service name is logged
			logger.log( Level.INFO, "json serviceName=" + serviceName );
			final URL url = new URL( bpmsRestUrl + serviceName );
			urlConnection = (HttpURLConnection)url.openConnection();
			// The long timeOut is truncated to int here. The default 600000 ms fits without
			// change.
			urlConnection.setReadTimeout( (int)timeOut );
			urlConnection.setDoOutput( true );
			urlConnection.setRequestMethod( "POST" );
			urlConnection.setRequestProperty( "Content-Type", "application/json" );
			outputStream = urlConnection.getOutputStream();
			// The body is encoded with the platform default charset.
			outputStream.write( json.getBytes() );
			// getInputStream sends the request. For error status codes it throws an IOException,
			// which the generic catch turns into "{}".
			inputStream = urlConnection.getInputStream();
			response = new String( StreamReader.read( inputStream ) );
			logger.log( Level.INFO, "json response=" + response );
		} catch (SocketTimeoutException socketTimeOutException) {
			socketTimeOutException.printStackTrace();
			return "System_error";
		} catch (Exception ex) {
			ex.printStackTrace();
			response = "{}";
		} finally {
			close( inputStream, outputStream );
		}
		return response;
	}

	/**
	 * Logs the general usage text and the list of commands at INFO level.
	 */
	private static void printHelp() {
		StringBuilder sb = new StringBuilder();
		sb.append( "Usage: java " + RestClientApi.class.getName() + " [jvm_params] <command>" ).append( "\n" );
		sb.append( "       where jvm_params is -Dbct.bpms.rest.url=http://<ip>:<port>" ).append( "\n" );
		sb.append( "           the default value is -Dbct.bpms.rest.url=http://localhost:8080" ).append( "\n" );
		sb.append( "       where command is one of the following:" ).append( "\n" );
		sb.append( "       deployCmf" ).append( "\n" );
		sb.append( "       deployService" ).append( "\n" );
		sb.append( "       authenticate" ).append( "\n" );
		sb.append( "       getAllServices" ).append( "\n" );
		sb.append( "       getLatestTp" ).append( "\n" );
		sb.append( "       deployRule" ).append( "\n" );
		sb.append( "       isInstanceEnabled" ).append( "\n" );
		sb.append( "       getMailServerList" ).append( "\n" );
		sb.append( "       executeService" ).append( "\n" );
		sb.append( "       createTenant" ).append( "\n" );
		sb.append( "To know more about each command type the following:" ).append( "\n" );
		sb.append( "     java " + RestClientApi.class.getName() + " <command> help" ).append( "\n" );
		logger.log( Level.INFO, sb.toString() );
	}

	/**
	 * The segments are appended without separators, so the logged help comes out as one long line.
	 */
	private static void printDeployCmfHelp() {
		StringBuilder sb = new StringBuilder();
		sb.append( "Usage: java " + RestClientApi.class.getName() + " deployCmf" + " tenant_id [-u username]"
				+ " filename_or_directory" );
		sb.append( "                     tenant_id : The owner tenantid to whom the CMF file belongs" );
		sb.append( "                            -u : An option to provide the username. default - ESBADMIN" );
		sb.append( "         filename_or_directory : The CMF file or a directory. If directory is given, it searches                                  all the files recursively by extension .cmf and deployes them all." );
		logger.log( Level.INFO, sb.toString() );
	}

	private static void printDeployServiceHelp() {
		StringBuilder sb = new StringBuilder();
		sb.append( "Usage: java " + RestClientApi.class.getName() + " deployService" ).append( " "
				+ "            [-u username] [-p projectName] [-at actionType] [-st serviceType] " ).append(
						"            [-t tenant_id] [-sn serviceName] serviceFilePath" ).append( " " )
				.append( "       where :" )
				.append( "               serviceFilePath : The ebPAC service file with full absolute path." )
				.append(
						"                            -t : The owner tenantid to whom this ebPAC service file belongs. default - cuecent_tenant" )
				.append(
						"                            -u : An option to provide the username. default - ESBADMIN" )
				.append( "                            -p : The projectName under which this service file is present." )
				.append( "                           -at : Possible values are IDE_DEPLOY. default - IDE_DEPLOY" )
				.append(
						"                           -st : Possible values are MULTISTART | auto | wsdriven | timed | eventtrigger | " )
				.append( "                                 MessageDriven | FileDriven . default - eventtrigger" )
				.append(
						"                           -sn : The name of the ebPAC service. default - the filename without extension is taken" );
		logger.log( Level.INFO, sb.toString() );
	}

	private static void printAuthenticateHelp() {
		StringBuilder sb = new StringBuilder();
		sb.append( "Usage: java " + RestClientApi.class.getName() + " authenticate tenant_id username password" );
		logger.log( Level.INFO, sb.toString() );
	}

	private static void printGetAllServicesHelp() {
		StringBuilder sb = new StringBuilder();
		sb.append( "Usage: java " + RestClientApi.class.getName() + " getAllServices tenant_id" );
		logger.log( Level.INFO, sb.toString() );
	}

	private static void printGetLatestTpHelp() {
		StringBuilder sb = new StringBuilder();
		sb.append( "Usage: java " + RestClientApi.class.getName() + " getLatestTp tenant_id" );
		logger.log( Level.INFO, sb.toString() );
	}

	private static void printDeployRuleHelp() {
		StringBuilder sb = new StringBuilder();
		sb.append( "Usage: java " + RestClientApi.class.getName() + " deployRule tenant_id rule_file_path ruleVariables" );
		logger.log( Level.INFO, sb.toString() );
	}

	private static void printIsInstanceEnabledHelp() {
		StringBuilder sb = new StringBuilder();
		sb.append( "Usage: java " + RestClientApi.class.getName() + " isInstanceEnabled tenant_id serviceName" );
		logger.log( Level.INFO, sb.toString() );
	}

	private static void printExecuteServiceHelp() {
		String jobj = "Usage: java "
				+ RestClientApi.class.getName() + " "
				+ "executeService exe_tenantId serviceName -o owner_tenantId -args <jsonString> \n"
				+ "          jsonString format = <[\"arg1\" : \"value1\", \"arg2\" : \"value2\" ]>";
		logger.log( Level.INFO, jobj + "" );
	}

	private static void printGetMailServerListHelp() {
		StringBuilder sb = new StringBuilder();
		sb.append( "Usage: java " + RestClientApi.class.getName() + " getMailServerList tenant_id" );
		logger.log( Level.INFO, sb.toString() );
	}

	private static void printcreateTenantHelp() {
		String jobj = "Usage: java "
				+ RestClientApi.class.getName() + " "
				+ "createTenant " + "1. Parameters to be passed for creating new schema with new Tenant: <loginId> <tenantName> <owner_tenant_id>  <tenantId>\n" + " 2. Pointing to the existing schema for new Tenant <loginId> <tenantName> <owner_tenant_id> <dbUrl> <dbUserName> <dbPassword>";
		logger.log( Level.INFO, jobj + "" );
	}

	private static void printArtifactSyncDesc() {
		StringBuilder sb = new StringBuilder();
		sb.append( "Usage: java " + RestClientApi.class.getName() + " artifactSyncDesc tenant_id" );
		logger.log( Level.INFO, sb.toString() );
	}

	private static void printDeployPropertyService() {
		StringBuilder sb = new StringBuilder();
		sb.append( "Usage: java " + RestClientApi.class.getName() + " deployPropertyService" );
		logger.log( Level.INFO, sb.toString() );
	}

	private static void printGetAllTenants() {
		StringBuilder sb = new StringBuilder();
		sb.append( "Usage: java " + RestClientApi.class.getName() + " getAllTenants" );
		logger.log( Level.INFO, sb.toString() );
	}

	/**
	 * Chooses the per-command help by args[0]. Any unknown name falls back to the general help.
	 */
	private static void printHelp( String[] args ) {
		if ( "deployCmf".equals( args[0] ) ) {
			printDeployCmfHelp();
		} else if ( "deployService".equals( args[0] ) ) {
			printDeployServiceHelp();
		} else if ( "authenticate".equals( args[0] ) ) {
			printAuthenticateHelp();
		} else if ( "getAllServices".equals( args[0] ) ) {
			printGetAllServicesHelp();
		} else if ( "getLatestTp".equals( args[0] ) ) {
			printGetLatestTpHelp();
		} else if ( "deployRule".equals( args[0] ) ) {
			printDeployRuleHelp();
		} else if ( "isInstanceEnabled".equals( args[0] ) ) {
			printIsInstanceEnabledHelp();
		} else if ( "executeService".equals( args[0] ) ) {
			printExecuteServiceHelp();
		} else if ( "getMailServerList".equals( args[0] ) ) {
			printGetMailServerListHelp();
		} else if ( "createTenant".equals( args[0] ) ) {
			printcreateTenantHelp();
		} else if ( "artifactSyncDesc".equals( args[0] ) ) {
			printArtifactSyncDesc();
		} else if ( "deployPropertyService".equals( args[0] ) ) {
			printDeployPropertyService();
		} else if ( "getAllTenants".equals( args[0] ) ) {
			printGetAllTenants();
		} else {
			printHelp();
		}
	}

	/**
	 * No arguments, "<command> help", or an unknown command all exit with code 1. The help check
	 * runs before any request, so for example "deployRule help" never contacts the server.
	 */
	public static void main( String[] args ) throws Exception {
		if ( args.length == 0 ) {
			printHelp();
			System.exit( 1 );
		}
		if ( args.length >= 2 && "help".equals( args[1] ) ) {
			printHelp( args );
			System.exit( 1 );
		}
		// The command-line path always uses the system-property URL and the default timeout.
		final RestClientApi app = new RestClientApi( BPMS_REST_URL );
		if ( "deployCmf".equals( args[0] ) ) {
			app.executeDeployCmf( args );
		} else if ( "deployService".equals( args[0] ) ) {
			app.executeDeployService( args );
		} else if ( "authenticate".equals( args[0] ) ) {
			app.executeAuthenticate( args );
		} else if ( "getAllServices".equals( args[0] ) ) {
			app.executeGetAllServices( args );
		} else if ( "getLatestTp".equals( args[0] ) ) {
			app.executeGetLatestTp( args );
		} else if ( "deployRule".equals( args[0] ) ) {
			app.executeDeployRule( args );
		} else if ( "isInstanceEnabled".equals( args[0] ) ) {
			app.executeIsInstanceEnabled( args );
		} else if ( "executeService".equals( args[0] ) ) {
			app.executeExecuteService( args );
		} else if ( "getMailServerList".equals( args[0] ) ) {
			app.executeGetMailServerList( args );
		} else if ( "createTenant".equals( args[0] ) ) {
			app.executeCreateTenant( args );
		} else if ( "artifactSyncDesc".equals( args[0] ) ) {
			app.executeArtifactSyncDesc( args );
		} else if ( "deployPropertyService".equals( args[0] ) ) {
			app.executeDeployPropertyService( args );
		} else if ( "getAllTenants".equals( args[0] ) ) {
			app.executeGetAllTenants( args );
		} else {
			printHelp();
			System.exit( 1 );
		}
	}
}
