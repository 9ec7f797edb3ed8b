/*
 * Lazily created singleton that parses configuracion.xml from the classpath once and keeps its
 * root element for section-and-key lookups. It also turns a map into a flat XML string under a
 * datos root, and reads the first value of a tag out of such a string. Configuration lookups throw
 * when a section or key is absent, while the string helpers print the error and return null.
 */
package Pong.Utilidades;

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
	
	private static final String PATH_CONFIGURACION="configuracion.xml";
	
	private Element documento;
	
	private GestorXML(){
		cargarXML();
	}
	
	public static GestorXML getGestorXML(){
		if(miGestorXML==null){
			miGestorXML=new GestorXML();
		}
		return miGestorXML;	
	}
	
	private void cargarXML(){
		
		try{
			
			// El fichero configuracion.xml guarda datos de configuracion,
			// como los datos de acceso a la BD; se guarda su elemento raiz
			DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
			DocumentBuilder db=dbf.newDocumentBuilder();		
			Document document=db.parse(getClass().getClassLoader().getResourceAsStream(PATH_CONFIGURACION));
			Element element=document.getDocumentElement();
			documento=element;
		}
		
		catch(Exception e){
			e.printStackTrace();
		}
		
		
	}
	
	public String obtenerValorConfiguracion(String tipo,String nombre){
		// Retries the load when the first attempt failed; if it fails again, the lookup throws
		// here.
		if(documento==null)
			cargarXML();
		// Searches the whole tree: for tipo baseDatos and nombre url, it returns the text of the
		// first url element inside the first baseDatos element.
		Element e=(Element)documento.getElementsByTagName(tipo).item(0);
		String valor=e.getElementsByTagName(nombre).item(0).getTextContent();
		return valor;
	}
	
	public String obtenerXML(HashMap<String,String>lista){
		
		try{
			DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
			DocumentBuilder db=dbf.newDocumentBuilder();
			Document document=db.newDocument();
			String etiqueta;
			String valor;
			//Creamos el nodo raiz
			Element eRaiz=document.createElement("datos");
			document.appendChild(eRaiz);
			// Each entry becomes one child, in HashMap iteration order; for example, key usuario
			// with value x gives <datos><usuario>x</usuario></datos>. A key that is not a valid
			// element name makes the method return null.
			for(Map.Entry<String,String> x:lista.entrySet()){
				etiqueta=x.getKey();
				valor=x.getValue();
				Element e=document.createElement(etiqueta);
				e.appendChild(document.createTextNode(valor));
				eRaiz.appendChild(e);
			}		
			
			// Lo convertimos todo a un String y creamos una cadena resultado
			// para poder devolver
			TransformerFactory tf=TransformerFactory.newInstance();
			Transformer t=tf.newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter sw=new StringWriter();
			t.transform(new DOMSource(document),new StreamResult(sw));
			// Strips line breaks so the result is a single line.
			String resultado=sw.getBuffer().toString().replaceAll("\n|\r", "");
			return resultado;
		}
		
		catch(Exception e){
			e.printStackTrace();
		}
	
		return null;
	}
	
	public String obtenerValorXML(String ficheroXML,String etiqueta){
		try{
			
			Element e=convertirXML(ficheroXML);
			String valor=e.getElementsByTagName(etiqueta).item(0).getTextContent();
			return valor;
		}
		
		catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
	}
	
	private Element convertirXML(String ficheroXML) throws Exception{
		DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
		// No se resuelven entidades ni DTD externos
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db=dbf.newDocumentBuilder();
		// The string is encoded as UTF-8, the XML default when a document declares no encoding.
		Document document=db.parse(new ByteArrayInputStream(ficheroXML.getBytes("UTF-8")));
		Element e=document.getDocumentElement();
		return e;
	}
	
}
