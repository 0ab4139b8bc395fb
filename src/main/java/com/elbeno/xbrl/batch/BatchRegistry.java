package com.elbeno.xbrl.batch;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * 
 * BatchRegistry identifies BatchFunctions available in the classpath.
 * BatchFunctions are computational actions to be performed upon a XBRLInstance.
 * These batch functions may modify an existing instance for changes in the definition of data that is presented in that instance.
 * For example a dimension deleted in the target Taxonomy, which content should be changed to some other value.  
 * Or renames or other incompatibilities.
 * A BatchFunction and its registration is provided by a taxonomy provider and located within that Taxonomy project.
 * @see BatchFunction
 */
public class BatchRegistry {
	
	/**
	 * Filled only by the static initializer. Keys are property names, each mapped to one shared
	 * factory.
	 */
	private static Map<String, BatchFunctionFactory> mapBatchFactories = new HashMap<>();
	
	private BatchRegistry() {}
	
	static {
		try {
			// Reads every manifest with this name visible to the system class loader, so each
			// taxonomy on the classpath can contribute its own. Any failure here aborts class
			// initialization and leaves the registry unusable.
			addEnumerationOfResources(ClassLoader.getSystemClassLoader().getResources("RSXBRLMANIFEST/batch-registry.properties"));
		} catch (IOException ex) {
			throw new BatchRegistryException("IOException initializing batch functions: ", ex);
		}
	}

	private static void addEnumerationOfResources(Enumeration<URL> resources) throws IOException {
		while (resources.hasMoreElements()) {
			addResource(resources.nextElement());
		}
	}

	private static void addResource(URL url) throws IOException {
		Properties props = new Properties();
		try(InputStream stream = url.openStream();) {
			props.load(stream);
			for (Map.Entry<Object, Object> entry : props.entrySet()) {
				String key = entry.getKey().toString();
				String value = entry.getValue().toString();
				try {
					Class<?> clazz = Class.forName(value);
					// The factory class needs a public no-argument constructor. Each factory is
					// instantiated once, at load time.
					BatchFunctionFactory batchRegistryRecord = (BatchFunctionFactory)clazz.getConstructor().newInstance();
					// A key repeated in a later resource replaces the earlier factory.
					mapBatchFactories.put(key,batchRegistryRecord);
				}
				catch(ClassNotFoundException | InstantiationException | IllegalAccessException | AbstractMethodError | RuntimeException | InvocationTargetException | NoSuchMethodException ex) {
					throw new BatchRegistryException("Cannot create factory for key " + key, ex);
				}
			}
		}
	}
	
	/**
	 * Returns a new function on each call. Unknown names throw rather than returning null.
	 */
	public static BatchFunction getFunction(String functionName) {
		BatchFunctionFactory factory = mapBatchFactories.get(functionName);
		if(factory == null) throw new BatchRegistryException("No factory found for function name " + functionName);
		return factory.create();
	}

	
	public static String getFunctionDescription(String functionName) {
		BatchFunctionFactory factory = mapBatchFactories.get(functionName);
		if(factory == null) throw new BatchRegistryException("No factory found for function name " + functionName);
		return factory.description();
	}

	
	/**
	 * Iteration order is unspecified.
	 */
	public static Iterator<String> getFunctionNames() {
		return mapBatchFactories.keySet().iterator();
	}
}
