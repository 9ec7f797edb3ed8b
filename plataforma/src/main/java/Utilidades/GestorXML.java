/*
 * Reads settings from a configuracion.xml resource on the classpath and converts between flat XML
 * strings and values. The root element is parsed on first use of the shared instance and kept in
 * documento, and obtenerValorConfiguracion parses it again when an earlier parse left it null.
 * obtenerXML turns a map into a one-level document under a datos root, and obtenerValorXML goes
 * the other way, parsing a received string through convertirXML and picking one tag's text. Both
 * string methods print errors and return null instead of throwing.
 */
package Utilidades;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GestorXML {
	private static GestorXML miGestorXML;
	private static final String PATH_CONFIGURACION = "configuracion.xml";
	private Element documento;

	private GestorXML(){
		this.cargarXML();
	}

	public static GestorXML getGestorXML(){
		if (miGestorXML == null){
			miGestorXML = new GestorXML();
		}
		return miGestorXML;
	}


	private void cargarXML(){
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	        DocumentBuilder db = dbf.newDocumentBuilder();
	        Document document = db.parse(this.getClass().getClassLoader().getResourceAsStream(PATH_CONFIGURACION));
	        Element element = document.getDocumentElement();
	        this.documento = element;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Takes the first element named tipo anywhere below the root, then the first element named
	 * nombre inside it; for example ("baseDatos", "url") returns the text of url within the first
	 * baseDatos element.
	 */
	public String obtenerValorConfiguracion(String tipo, String nombre){
		if(this.documento == null){
			this.cargarXML();
		}
		Element e = (Element) this.documento.getElementsByTagName(tipo).item(0);

		String valor = e.getElementsByTagName(nombre).item(0).getTextContent();
		return valor;
	}
	
	public String obtenerXML(HashMap<String,String> lista){
		try {
			
			//Crear documento y cargar contenido
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document document = db.newDocument();
	        
			Element eRaiz = document.createElement("datos");
	        document.appendChild(eRaiz);
	        
	        // One child per entry, with the key as tag name and the value as text, in the map's
	        // iteration order; {"id":"7"} gives <datos><id>7</id></datos>. A key that is not a
	        // legal XML name makes createElement throw, and the method returns null.
	        for(Map.Entry<String,String> x : lista.entrySet()){
	        	String etiqueta = x.getKey();
	        	String valor = x.getValue();
	        	Element e = document.createElement(etiqueta);
	        	e.appendChild(document.createTextNode(valor));
	        	eRaiz.appendChild(e);
	        }
	        
	       
	        //Pasar el documento DOM a String
	        TransformerFactory tf = TransformerFactory.newInstance();
	        Transformer t = tf.newTransformer();
	        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
	        StringWriter sw = new StringWriter();
	        t.transform(new DOMSource(document), new StreamResult(sw));

	        // Removes every line break so the result is a single line.
	        String resultado = sw.getBuffer().toString().replaceAll("\n|\r", "");
	        
	        return resultado;	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	public String obtenerValorXML(String ficheroXML, String etiqueta){
		try {
			Element e;
			
			e = convertirXML(ficheroXML);

			// When no element has that tag, item(0) is null, the resulting exception is caught and
			// the method returns null.
			String valor = e.getElementsByTagName(etiqueta).item(0).getTextContent();
			return valor;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private Element convertirXML(String ficheroXML) throws Exception{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		//No resolver entidades externas del XML recibido.
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setXIncludeAware(false);
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		
		//Cargar el XML.
		Document document = db.parse(new ByteArrayInputStream(ficheroXML.getBytes("UTF-8")));
		Element e = document.getDocumentElement();
		return e;
	}

}
