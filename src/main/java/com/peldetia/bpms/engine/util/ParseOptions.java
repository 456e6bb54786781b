/*
 * Splits a command line into option values and the remaining arguments. Each argument is compared
 * exactly against the options array, and the value for options[i] is written into values[i]. An
 * entry preset to "none" (in any case) marks a flag that takes no argument; it becomes "Set" when
 * seen. The static parse writes into the caller's values array, while the constructor copies every
 * array first and keeps the results in its public fields. Errors either print and exit the JVM or
 * throw IllegalArgumentException.
 */
package com.peldetia.bpms.engine.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * copies command-line arguments, pulls out options and their arguments
 * and keeps remaining arguments after stripping out options and their args
 */
public class ParseOptions {
	
	public final String args[];
	public final String options[];
	public final String values[];
	public final String usage;
	public final String remArgs[];

	/**
	 * When shouldExit is true, the process ends with status 1 before the throw is reached;
	 * otherwise the message and usage are carried in the exception text.
	 */
	private static void exit(String usage, String msg, boolean shouldExit) {
		if(shouldExit) {
			System.out.println(msg);
			System.out.println(usage);
			System.exit(1);
		}
		throw new IllegalArgumentException("\n\n" + msg + "\n" + usage + "\n");
	}
	
	private static void validate(String args[], String options[], String values[], String usage, boolean shouldExit) {
		if(args == null) {
			exit(usage, "java args is null", shouldExit);
		}
		if(args.length == 0) {
			exit(usage, "java args is an empty array", shouldExit);
		}
		// This is checked only when both arrays are given, because values is indexed by option
		// position.
		if( (options!=null && values!=null) && options.length != values.length ) {
			exit(usage, "options array is not equal to values array", shouldExit);
		}		
	}
	
	private static int isOption(String arg, String options[]) {
		if(options == null) {
			return -1;		//implies there are no options
		}
		for(int ndx=0; ndx<options.length; ndx++) {
			if(arg.equals(options[ndx])) {
				return ndx;
			}
		}
		return -1;
	}
	
	public static String[] parse(String args[], String options[], String values[], String usage) {
		return parse(args, options, values, usage, true);
	}
	
	/**
	 * Example from main: the args a -p hello -c cost rem0 -d dog rem1, with options -c -d -p and
	 * values null null None, leave values as cost dog Set and return a hello rem0 rem1.
	 */
	public static String[] parse(String args[], String options[], String values[], String usage, boolean shouldExit) {
		validate(args, options, values, usage, shouldExit);
		ArrayList<String> al = new ArrayList<String>();
		for(int i = 0; i < args.length;) {
			int ndx = isOption(args[i], options);
			if(ndx == -1) {
				al.add(args[i]);
				++i;
				continue;
			} else {
				// A flag option consumes only its own token.
				if(values[ndx]!=null && values[ndx].equalsIgnoreCase("none")) {
					values[ndx] = "Set";
					++i;
					continue;
				}
			}
			// Otherwise the next token is taken as the value whatever it looks like, so an option
			// given as the last argument is an error.
			++i;
			if(i >= args.length) {
				exit(usage, "No value for the option: " + args[i-1], shouldExit);
			}
			values[ndx] = args[i];
			++i;
		}
		return al.toArray(new String[al.size()]);
	}
	
	/**
	 * Validation runs before copying and never exits, so null or empty args fail here with
	 * IllegalArgumentException.
	 */
	public ParseOptions(String args[], String options[], String values[], String usage) {
		validate(args, options, values, usage, false);
		this.args = new String[args.length];
		System.arraycopy(args, 0, this.args, 0, args.length);
		if(options != null) {
			this.options = new String[options.length];
			System.arraycopy(options, 0, this.options, 0, options.length);
		} else {
			this.options = null;
		}
		if(values != null) {
			this.values = new String[values.length];
			System.arraycopy(values, 0, this.values, 0, values.length);
		} else {
			this.values = null;
		}
		this.usage = usage;
		this.remArgs = parse(this.args, this.options, this.values, this.usage, false);
	}
	
	/**
	 * Returns the parsed value, "Set" for a flag that was seen, the preset entry for an option
	 * that was not given, or null for an unknown option.
	 */
	public String getValue(String option) {
		for(int i = 0; i < options.length; ++i) {
			if(options[i] == null) {
				continue;
			}
			if(options[i].equals(option)) {
				return values[i];
			}
		}
		return null;
	}
	
	/**
	 * True when the stored value is "Set" in any case, which is what parse stores for a flag that
	 * was seen.
	 */
	public boolean isOptionSet(String option) {
		String value = getValue(option); 
		if(value == null) {
			return false;
		}
		if("Set".equalsIgnoreCase(value)) {
			return true;
		}
		return false;
	}
	
	public static void main(String args[]) throws Exception {
		String jargs[] = { "a", "-p", "hello", "-c", "cost", "rem0", "-d", "dog", "rem1" };
		String options[] = { "-c", "-d", "-p" };
		String values[] = { null, null, "None" };
		ParseOptions po = new ParseOptions(jargs, options, values, "Java MyPrg -p sasd -c cost -d dog rem0 rem1");
		parse(jargs, options, values, "Java MyPrg -p sasd -c cost -d dog rem0 rem1");
		System.out.println("javaArgs==" + Arrays.toString(po.args));
		System.out.println("options==" + Arrays.toString(po.options));
		System.out.println("values==" + Arrays.toString(po.values));
		System.out.println("rargs==" + Arrays.toString(po.remArgs));
	}

}
