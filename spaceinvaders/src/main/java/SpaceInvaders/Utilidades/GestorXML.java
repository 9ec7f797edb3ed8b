/*
 * Loads the configuracion.xml resource from the classpath into documento of a shared instance
 * created on first call, and answers lookups of one setting by section and name.
 */
package SpaceInvaders.Utilidades;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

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
	 * Parses again first when an earlier parse left documento null, then reads the text of the
	 * first nombre element inside the first tipo element.
	 */
	public String obtenerValorConfiguracion(String tipo, String nombre){
		if(this.documento == null){
			this.cargarXML();
		}
		Element e = (Element) this.documento.getElementsByTagName(tipo).item(0);

		String valor = e.getElementsByTagName(nombre).item(0).getTextContent();
		return valor;
	}

}
