/*
 * Parses configuracion.xml from the classpath into the single shared instance and answers section
 * and key lookups from it; it also turns a map into a flat XML string and reads one tag from
 * received XML text, parsing that text with DOCTYPE declarations rejected.
 */
package MeltaTro.Utilidades;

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
	
	private GestorXML() {
		cargarXML();
	}
	public static GestorXML getGestorXML() {
		if (miGestorXML == null)
			miGestorXML = new GestorXML();
		return miGestorXML;
	}
	
	private void cargarXML() {
		try {
		    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    DocumentBuilder db = dbf.newDocumentBuilder();  	
		    // If the file is not on the classpath the parse throws, the error is printed and
		    // documento stays null, so the next lookup tries to load it again.
		    Document document = db.parse(this.getClass().getClassLoader().getResourceAsStream(PATH_CONFIGURACION)); 
		    Element element = document.getDocumentElement();
		    this.documento = element;   
		} 
		catch (Exception e) {
		    	e.printStackTrace();
		}
	}
	public String obtenerValorConfiguracion(String tipo, String nombre) {
		if (documento == null)
			cargarXML();
		// Takes the first element named tipo anywhere in the document, then the first element
		// named nombre inside it; ("baseDatos","url") returns the text of url under baseDatos. A
		// missing tag makes item(0) null and the call throws.
		Element e = (Element) documento.getElementsByTagName(tipo).item(0);
		String s = e.getElementsByTagName(nombre).item(0).getTextContent();
		return s;
	}
	
	/**
	 * Each entry becomes one child of a datos root, so {id=7} gives <datos><id>7</id></datos>;
	 * child order follows HashMap iteration, and a key that is not a valid element name makes the
	 * method return null.
	 */
	public String obtenerXML(HashMap<String,String> lista) {		
		try {		
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    DocumentBuilder db = dbf.newDocumentBuilder();  	
		    Document document = db.newDocument(); 		
			
		    Element eRaiz = document.createElement("datos");
		    document.appendChild(eRaiz);
		    
		    for (Map.Entry<String, String> x : lista.entrySet()) {
		    	String etiqueta = x.getKey();
		    	String valor = x.getValue();
		    	
		    	Element e = document.createElement(etiqueta);
		    	e.appendChild(document.createTextNode(valor));
		    	eRaiz.appendChild(e);	    	
		    }
		    
		    TransformerFactory tf = TransformerFactory.newInstance();
		    Transformer t = tf.newTransformer();
		    t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		    StringWriter sw = new StringWriter();
		    t.transform(new DOMSource(document), new StreamResult(sw));
		    // Line breaks are stripped so the whole document comes back as one line.
		    String resultado = (sw.getBuffer().toString()).replaceAll("\n|\r", "");
			return resultado;
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	/**
	 * Returns null when the text is not well-formed XML or has no such tag, since item(0) is then
	 * null and the exception is caught.
	 */
	public String obtenerValorXML(String ficheroXML, String etiqueta) {
		try {	
			Element e = convertirXML(ficheroXML);
			String valor = e.getElementsByTagName(etiqueta).item(0).getTextContent();
			return valor;
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	private Element convertirXML(String ficheroXML) throws Exception{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		//se rechazan DOCTYPE para evitar entidades externas en XML recibido
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    DocumentBuilder db = dbf.newDocumentBuilder(); 
	    Document document = db.parse(new ByteArrayInputStream(ficheroXML.getBytes("UTF-8")));
	    Element e = document.getDocumentElement();
	    return e;
	}
	
}
