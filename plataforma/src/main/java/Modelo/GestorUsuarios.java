/*
 * Manages player accounts in the info_jugador table: login, registration, email and password
 * changes, and password recovery by email. One shared instance also holds the logged-in user, so
 * actualizarPassword and actualizarCorreo work only after identificarse has succeeded; before that
 * usuarioActual is null and getNombreUsuario throws NullPointerException. Passwords are stored as
 * salted PBKDF2 strings, and login re-hashes the typed password with the stored salt to compare.
 * Outcomes are returned as the int codes below.
 */
package Modelo;

import Utilidades.GestorConexionBD;
import Utilidades.GestorXML;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.ResultSet;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class GestorUsuarios 
{
	/**
	 * Status codes returned by actualizarCorreo, registrarse and recuperarPassword. Success is
	 * CORRECTO (6), not zero, so callers must compare against these constants.
	 */
	public static final int ERROR_USUARIO_EXISTE = 0;
	public static final int ERROR_CORREO_EXISTE = 1;
	public static final int ERROR_CORREO_NO_VALIDO = 2;
	public static final int ERROR_CORREO_NO_EXISTE = 3;
	public static final int ERROR_CORREO_NO_ENVIADO = 4;
	public static final int ERROR_PASSWORD = 5;
	public static final int CORRECTO = 6;
	public static final int ERROR_BASE_DATOS = 7;
		
	/**
	 * Created on the first call to getGestorUsuarios and reused afterwards, so usuarioActual is
	 * shared by every caller.
	 */
	private static GestorUsuarios miGestorUsuarios;
	
	//INFORMACION USUARIO ACTUAL:
	private Usuario usuarioActual;
	
	/**
	 * Private, so instances come only from getGestorUsuarios.
	 */
	private GestorUsuarios()
	{
	}
	
	public static GestorUsuarios getGestorUsuarios() 
	{
		if(miGestorUsuarios == null)
		{
			miGestorUsuarios = new GestorUsuarios();
		}
		
		return miGestorUsuarios;
	}
	
	/**
	 * Returns null until a login succeeds. A later failed login leaves the previous user in place.
	 */
	public Usuario getUsuarioActual()
	{
		return usuarioActual;
	}

	/**
	 * Each change stores a fresh salt as well as the new hash.
	 */
	public void actualizarPassword(String nuevaPassword)
	{
		String nombreUsuario = usuarioActual.getNombreUsuario();
		
		String consulta = "UPDATE info_jugador SET password=? WHERE nombre_usuario=?";
		
		GestorConexionBD.getConexionBD().actualizarBD(consulta, cifrarPassword(nuevaPassword), nombreUsuario);
	}
	
	public int actualizarCorreo(String nuevoCorreo)
	{
		// The format is checked first, so a malformed address never reaches the database.
		boolean valido = correoValido(nuevoCorreo);
		
		if(valido == false) {
			return ERROR_CORREO_NO_VALIDO;
		}
		
		String nombreUsuario = usuarioActual.getNombreUsuario();
		
		// The current user's own row is excluded, so saving the address the user already has is
		// not reported as taken.
		String consulta = "SELECT correo,nombre_usuario from info_jugador where "
				+ "correo=? AND nombre_usuario!=?";
		
		ResultSet rs = GestorConexionBD.getConexionBD().consultaBD(consulta, nuevoCorreo, nombreUsuario);
		
		try 
		{
			boolean existe = rs.next();
			// The result set is closed before the early return.
			GestorConexionBD.getConexionBD().closeResult(rs);
			if(existe == true) {		
				return ERROR_CORREO_EXISTE;
			}	
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		consulta = "UPDATE info_jugador SET correo=? WHERE nombre_usuario=?";
		
		if(GestorConexionBD.getConexionBD().actualizarBD(consulta, nuevoCorreo, nombreUsuario) == false) {
			return ERROR_BASE_DATOS;
		}
		
		return CORRECTO;
	}
	
	/**
	 * Returns true only when the name has a row and the password matches. The stored Usuario takes
	 * the name as passed in, and the email and id from that row.
	 */
	public boolean identificarse(String userName,String password)
	{
		boolean esta = false;
		
		String consulta = "SELECT nombre_usuario,password,id,correo from info_jugador where "
				+ "nombre_usuario=?";
		
		ResultSet rs = GestorConexionBD.getConexionBD().consultaBD(consulta, userName);
		
		try 
		{
			// Short-circuit evaluation means passwordCorrecta runs only when a row exists.
			if(rs.next() == true && passwordCorrecta(password, rs.getString("password"))) 
			{		
				esta = true;
				
				String correo = rs.getString("correo");
				int id = rs.getInt("id");
				
				usuarioActual = new Usuario(userName, correo,id);
			}	
			GestorConexionBD.getConexionBD().closeResult(rs);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
			
		return esta;
	}
	
	public int registrarse(String userName,String password,String correo)
	{	
		// The checks run in order and the first failure decides the code. For example, a malformed
		// email with a taken name returns ERROR_CORREO_NO_VALIDO.
		boolean correoValido = correoValido(correo);
		
		if(correoValido == false) {
			return ERROR_CORREO_NO_VALIDO;
		}
		
		boolean existeUsuario = existeUsuario(userName);
		
		if(existeUsuario == true) {
			return ERROR_USUARIO_EXISTE;
		}
		
		boolean existeCorreo = existeCorreo(correo);
		
		if(existeCorreo == true) {
			return ERROR_CORREO_EXISTE;
		}
	
		if(crearNuevoUsuario(userName, password, correo) == false) {
			return ERROR_BASE_DATOS;
		}
		
		return CORRECTO;
	}
	
	/**
	 * Returns false when the account itself could not be stored.
	 */
	private boolean crearNuevoUsuario(String userName,String password,String correo)
	{
		String consulta = "INSERT INTO info_jugador (nombre_usuario,correo,password) "
				+ "VALUES (?,?,?)";
		
		boolean guardado = GestorConexionBD.getConexionBD().actualizarBD(consulta, userName, correo, cifrarPassword(password));
				
		// The game score rows are inserted whether or not the account insert succeeded, and their
		// results are not checked.
		consulta = "INSERT INTO ping_pong (usuario,elo) "
				+ "VALUES (?,0)";
		
		GestorConexionBD.getConexionBD().actualizarBD(consulta, userName);
		
		consulta = "INSERT INTO space_defense (usuario,mejor_puntuacion) "
				+ "VALUES (?,0)";
		
		GestorConexionBD.getConexionBD().actualizarBD(consulta, userName);	
		
		return guardado;
	}
	
	private boolean correoValido(String correo) 
	{
		boolean valido=true;
		
		try {
			
            // The constructor and validate both throw AddressException for a malformed address.
            // Either case gives false.
            InternetAddress emailAddr = new InternetAddress(correo);         
            emailAddr.validate();
            
        }catch (AddressException e) {
        	
        	valido = false;
        }
		
		return valido;
	}
	
	private boolean existeUsuario(String userName)
	{
		boolean esta = false;
		
		String consulta = "SELECT nombre_usuario from info_jugador where nombre_usuario=?";
				
		ResultSet rs = GestorConexionBD.getConexionBD().consultaBD(consulta, userName);
		
		try 
		{
			if(rs.next() == true) {		
				esta = true;
			}	
			GestorConexionBD.getConexionBD().closeResult(rs);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return esta;
	}
	
	private boolean existeCorreo(String correo)
	{
		boolean esta = false;
		
		String consulta = "SELECT correo from info_jugador where correo=?";
		
		ResultSet rs = GestorConexionBD.getConexionBD().consultaBD(consulta, correo);
		
		try 
		{
			if(rs.next() == true) {		
				esta = true;
			}	
			GestorConexionBD.getConexionBD().closeResult(rs);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return esta;
	}
	
	public int recuperarPassword(String correo)
	{
		// An unknown address stops here, before any password is generated or mail is sent.
		boolean estaCorreo = existeCorreo(correo);
		
		if(estaCorreo == false) {			
			return ERROR_CORREO_NO_EXISTE;
		}
		
		String nuevaPassword = obtenerPasswordRandom();
		
		boolean enviado = enviarEmail(correo, nuevaPassword);
		
		// The new hash is stored only after the mail is sent, so a failed send leaves the old
		// password working.
		if(enviado == true) {
			
			String consulta = "UPDATE info_jugador SET password=? WHERE correo=?";
			GestorConexionBD.getConexionBD().actualizarBD(consulta, cifrarPassword(nuevaPassword), correo);
			
			return CORRECTO;
		}else {
			return ERROR_CORREO_NO_ENVIADO;
		}
	}
	
	/**
	 * Builds eight characters, each picked from the 62 letters and digits by
	 * SecureRandom.nextInt(62).
	 */
	private String obtenerPasswordRandom() 
	{
		String valoresPosibles = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		int longitud = valoresPosibles.length();
		StringBuilder sb = new StringBuilder(8);
		SecureRandom r = new SecureRandom();
		
		for(int i=0;i<8;i++){
			
	      char c = valoresPosibles.charAt(r.nextInt(longitud));
	      
	      sb.append(c);
		}
		return sb.toString();
	}
	
	/**
	 * Salted PBKDF2 hash of the password, stored as "salt:hash" in Base64.
	 */
	private String cifrarPassword(String password)
	{
		// A new 16-byte salt on each call means the same password gives a different stored string
		// every time.
		byte[] sal = new byte[16];
		new SecureRandom().nextBytes(sal);
		return cifrarPassword(password, sal);
	}
	
	private String cifrarPassword(String password, byte[] sal)
	{
		try {
			// 65536 iterations with a 256-bit key give a 32-byte hash. Base64 turns the 16-byte
			// salt into 24 characters and the hash into 44, so the stored string is 24 + 1 + 44 =
			// 69 characters.
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), sal, 65536, 256);
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
			Base64.Encoder base64 = Base64.getEncoder();
			return base64.encodeToString(sal)+":"+base64.encodeToString(hash);
		}catch (Exception e) {
			// Wrapped as an unchecked exception, so callers need no checked-exception handling.
			throw new IllegalStateException(e);
		}
	}
	
	private boolean passwordCorrecta(String password, String guardada)
	{
		// The standard Base64 alphabet has no colon, so the first part of the split is always the
		// encoded salt.
		byte[] sal = Base64.getDecoder().decode(guardada.split(":")[0]);
		// With the right password, re-hashing with the stored salt reproduces the exact stored
		// string. MessageDigest.isEqual compares the two full byte arrays.
		return MessageDigest.isEqual(cifrarPassword(password, sal).getBytes(), guardada.getBytes());
	}
	
	private boolean enviarEmail(String correo,String passwordNueva) 
	{
        GestorXML gestorXML = GestorXML.getGestorXML();
        // SMTP account, password, host and port come from the "correo" configuration section.
        final String usuario = gestorXML.obtenerValorConfiguracion("correo", "usuario");
        final String password = gestorXML.obtenerValorConfiguracion("correo", "password");
        String host = gestorXML.obtenerValorConfiguracion("correo", "host");
        String puerto = gestorXML.obtenerValorConfiguracion("correo", "puerto");
       
        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.socketFactory.port", puerto);
        // The SSL socket factory on the same port makes the connection SSL from the start.
        props.put("mail.smtp.socketFactory.class","javax.net.ssl.SSLSocketFactory");
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.port", puerto);

        // Session.getDefaultInstance returns the JVM-wide session made on its first call, so later
        // calls reuse those first properties and authenticator.
        Session session = Session.getDefaultInstance(props,new Authenticator() {     
        	
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(usuario,password);
            }
        });
        
        boolean enviado = true;

        try {
        	
            Message message = new MimeMessage(session);
            message.setFrom(new InternetAddress(usuario));
            message.setRecipients(Message.RecipientType.TO,
                    InternetAddress.parse(correo));
            message.setSubject("Recover password");
            message.setText("Your new password is: "+passwordNueva);

            // AddressException from InternetAddress.parse is a MessagingException, so a bad
            // recipient is also caught and gives false.
            Transport.send(message);

        } catch (MessagingException e) {
        	enviado = false;
            e.printStackTrace();
        }
        
        return enviado;
	}
}
